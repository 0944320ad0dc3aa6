/*
 * Dagger factory that builds a MeViewModel from an AuthApi, an AuthService and the Application.
 * The constructor keeps the three providers, and get() asks each one for a value and hands them to
 * newInstance, which calls the MeViewModel constructor. create only wraps the constructor.
 */
package com.cs.biodyapp.viewmodel;

import android.app.Application;

import com.cs.biodyapp.service.auth.AuthService;
import com.cs.biodyapp.service.network.AuthApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class MeViewModel_Factory implements Factory<MeViewModel> {
  private final Provider<AuthApi> authApiProvider;

  private final Provider<AuthService> authServiceProvider;

  private final Provider<Application> applicationProvider;

  public MeViewModel_Factory(Provider<AuthApi> authApiProvider,
      Provider<AuthService> authServiceProvider, Provider<Application> applicationProvider) {
    this.authApiProvider = authApiProvider;
    this.authServiceProvider = authServiceProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public MeViewModel get() {
    // Each call builds a new view model; the providers are read in the order AuthApi, AuthService,
    // Application, matching the constructor.
    return newInstance(authApiProvider.get(), authServiceProvider.get(), applicationProvider.get());
  }

  public static MeViewModel_Factory create(Provider<AuthApi> authApiProvider,
      Provider<AuthService> authServiceProvider, Provider<Application> applicationProvider) {
    return new MeViewModel_Factory(authApiProvider, authServiceProvider, applicationProvider);
  }

  public static MeViewModel newInstance(AuthApi authApi, AuthService authService,
      Application application) {
    return new MeViewModel(authApi, authService, application);
  }
}
