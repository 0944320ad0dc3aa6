/*
 * Dagger factory that builds a LoginPageViewModel from an AuthService, a FirebaseTokenRepository
 * and the Application. The constructor keeps the three providers, and get() asks each one for a
 * value and passes them to newInstance, which calls the LoginPageViewModel constructor. create
 * only wraps the constructor, and newInstance serves callers that already hold all three
 * dependencies.
 */
package com.cs.biodyapp.viewmodel;

import android.app.Application;

import com.cs.biodyapp.repository.FirebaseTokenRepository;
import com.cs.biodyapp.service.auth.AuthService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class LoginPageViewModel_Factory implements Factory<LoginPageViewModel> {
  private final Provider<AuthService> authServiceProvider;

  private final Provider<FirebaseTokenRepository> firebaseTokenRepositoryProvider;

  private final Provider<Application> applicationProvider;

  public LoginPageViewModel_Factory(Provider<AuthService> authServiceProvider,
      Provider<FirebaseTokenRepository> firebaseTokenRepositoryProvider,
      Provider<Application> applicationProvider) {
    this.authServiceProvider = authServiceProvider;
    this.firebaseTokenRepositoryProvider = firebaseTokenRepositoryProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public LoginPageViewModel get() {
    // The providers are read in the order auth service, token repository, application, which
    // matches the constructor's parameters; swapping arguments of different types would not
    // compile.
    return newInstance(authServiceProvider.get(), firebaseTokenRepositoryProvider.get(), applicationProvider.get());
  }

  public static LoginPageViewModel_Factory create(Provider<AuthService> authServiceProvider,
      Provider<FirebaseTokenRepository> firebaseTokenRepositoryProvider,
      Provider<Application> applicationProvider) {
    return new LoginPageViewModel_Factory(authServiceProvider, firebaseTokenRepositoryProvider, applicationProvider);
  }

  /**
   * This is a plain constructor call with no injection involved, so tests can pass in their own
   * instances.
   */
  public static LoginPageViewModel newInstance(AuthService authService,
      FirebaseTokenRepository firebaseTokenRepository, Application application) {
    return new LoginPageViewModel(authService, firebaseTokenRepository, application);
  }
}
