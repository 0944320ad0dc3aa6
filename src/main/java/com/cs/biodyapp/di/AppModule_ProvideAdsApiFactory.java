/*
 * Supplies an AdsApi to Dagger. get() asks the injected providers for an ApiClient and a
 * SessionManager, then passes both to NetworkServices.INSTANCE.createAdsApi. The static
 * provideAdsApi does the same work for callers that already hold both objects.
 */
package com.cs.biodyapp.di;

import com.cs.biodyapp.service.network.AdsApi;
import com.cs.biodyapp.service.network.ApiClient;
import com.cs.biodyapp.service.network.SessionManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class AppModule_ProvideAdsApiFactory implements Factory<AdsApi> {
  private final Provider<ApiClient> apiClientProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  public AppModule_ProvideAdsApiFactory(Provider<ApiClient> apiClientProvider,
      Provider<SessionManager> sessionManagerProvider) {
    this.apiClientProvider = apiClientProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public AdsApi get() {
    // Both providers are queried on every call, so whether the same ApiClient and SessionManager
    // come back each time depends on how those providers are scoped.
    return provideAdsApi(apiClientProvider.get(), sessionManagerProvider.get());
  }

  public static AppModule_ProvideAdsApiFactory create(Provider<ApiClient> apiClientProvider,
      Provider<SessionManager> sessionManagerProvider) {
    return new AppModule_ProvideAdsApiFactory(apiClientProvider, sessionManagerProvider);
  }

  public static AdsApi provideAdsApi(ApiClient apiClient, SessionManager sessionManager) {
    // checkNotNullFromProvides throws a NullPointerException if createAdsApi returns null, so a
    // null AdsApi never reaches an injection site.
    return Preconditions.checkNotNullFromProvides(NetworkServices.INSTANCE.createAdsApi(apiClient, sessionManager));
  }
}
