/*
 * Builds the AuthService for Dagger from four inputs: a Context, an AuthApi, a SessionManager and
 * a FirebaseTokenRepository. get() reads one value from each provider and passes them to
 * NetworkServices.INSTANCE.createAuthService in that fixed order. create() and the constructor
 * take the providers in the same order, and provideAuthService is the static path for callers that
 * already hold the four objects.
 */
package com.cs.biodyapp.di;

import android.content.Context;

import com.cs.biodyapp.repository.FirebaseTokenRepository;
import com.cs.biodyapp.service.auth.AuthService;
import com.cs.biodyapp.service.network.AuthApi;
import com.cs.biodyapp.service.network.SessionManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class AppModule_ProvideAuthServiceFactory implements Factory<AuthService> {
  private final Provider<Context> appContextProvider;

  private final Provider<AuthApi> authApiProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<FirebaseTokenRepository> firebaseTokenRepositoryProvider;

  public AppModule_ProvideAuthServiceFactory(Provider<Context> appContextProvider,
      Provider<AuthApi> authApiProvider, Provider<SessionManager> sessionManagerProvider,
      Provider<FirebaseTokenRepository> firebaseTokenRepositoryProvider) {
    this.appContextProvider = appContextProvider;
    this.authApiProvider = authApiProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.firebaseTokenRepositoryProvider = firebaseTokenRepositoryProvider;
  }

  @Override
  public AuthService get() {
    // The providers are read left to right on every call, so any provider that creates its value
    // on demand is triggered each time an AuthService is requested, unless scoped elsewhere.
    return provideAuthService(appContextProvider.get(), authApiProvider.get(), sessionManagerProvider.get(), firebaseTokenRepositoryProvider.get());
  }

  public static AppModule_ProvideAuthServiceFactory create(Provider<Context> appContextProvider,
      Provider<AuthApi> authApiProvider, Provider<SessionManager> sessionManagerProvider,
      Provider<FirebaseTokenRepository> firebaseTokenRepositoryProvider) {
    // create() only wraps the given providers; nothing is resolved until get() runs.
    return new AppModule_ProvideAuthServiceFactory(appContextProvider, authApiProvider, sessionManagerProvider, firebaseTokenRepositoryProvider);
  }

  public static AuthService provideAuthService(Context appContext, AuthApi authApi,
      SessionManager sessionManager, FirebaseTokenRepository firebaseTokenRepository) {
    // A null result from createAuthService is rejected here with a NullPointerException, so
    // injection sites always receive an AuthService.
    return Preconditions.checkNotNullFromProvides(NetworkServices.INSTANCE.createAuthService(appContext, authApi, sessionManager, firebaseTokenRepository));
  }
}
