/*
 * Supplies an AuthApi to Dagger by pairing an ApiClient with a SessionManager. get() draws one of
 * each from its providers and hands them to NetworkServices.INSTANCE.createAuthApi, and the static
 * provideAuthApi does the same for callers that already hold both objects.
 */
package com.cs.biodyapp.di;

import com.cs.biodyapp.service.network.ApiClient;
import com.cs.biodyapp.service.network.AuthApi;
import com.cs.biodyapp.service.network.SessionManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class AppModule_ProvideAuthApiFactory implements Factory<AuthApi> {
  private final Provider<ApiClient> apiClientProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  public AppModule_ProvideAuthApiFactory(Provider<ApiClient> apiClientProvider,
      Provider<SessionManager> sessionManagerProvider) {
    this.apiClientProvider = apiClientProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public AuthApi get() {
    // Each call pulls fresh values from both providers, so sharing of the ApiClient and
    // SessionManager is governed by the providers' scope, not by this factory.
    return provideAuthApi(apiClientProvider.get(), sessionManagerProvider.get());
  }

  public static AppModule_ProvideAuthApiFactory create(Provider<ApiClient> apiClientProvider,
      Provider<SessionManager> sessionManagerProvider) {
    return new AppModule_ProvideAuthApiFactory(apiClientProvider, sessionManagerProvider);
  }

  public static AuthApi provideAuthApi(ApiClient apiClient, SessionManager sessionManager) {
    // If createAuthApi yields null, checkNotNullFromProvides fails fast with a
    // NullPointerException instead of injecting null.
    return Preconditions.checkNotNullFromProvides(NetworkServices.INSTANCE.createAuthApi(apiClient, sessionManager));
  }
}
