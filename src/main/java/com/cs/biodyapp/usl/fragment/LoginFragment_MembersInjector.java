/*
 * Fills LoginFragment's authService field. injectMembers takes one AuthService from the provider
 * and assigns it through injectAuthService, which can also be called directly. create builds the
 * same object as the constructor.
 */
package com.cs.biodyapp.usl.fragment;

import com.cs.biodyapp.service.auth.AuthService;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class LoginFragment_MembersInjector implements MembersInjector<LoginFragment> {
  private final Provider<AuthService> authServiceProvider;

  public LoginFragment_MembersInjector(Provider<AuthService> authServiceProvider) {
    this.authServiceProvider = authServiceProvider;
  }

  public static MembersInjector<LoginFragment> create(Provider<AuthService> authServiceProvider) {
    return new LoginFragment_MembersInjector(authServiceProvider);
  }

  @Override
  public void injectMembers(LoginFragment instance) {
    injectAuthService(instance, authServiceProvider.get());
  }

  @InjectedFieldSignature("com.cs.biodyapp.usl.fragment.LoginFragment.authService")
  public static void injectAuthService(LoginFragment instance, AuthService authService) {
    instance.authService = authService;
  }
}
