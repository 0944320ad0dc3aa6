/*
 * Supplies a CommunityApi to Dagger. Each get() combines an ApiClient and a SessionManager drawn
 * from the injected providers via NetworkServices.INSTANCE.createCommunityApi, and
 * provideCommunityApi is the static form for callers that already have both dependencies.
 */
package com.cs.biodyapp.di;

import com.cs.biodyapp.service.network.ApiClient;
import com.cs.biodyapp.service.network.CommunityApi;
import com.cs.biodyapp.service.network.SessionManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class AppModule_ProvideCommunityApiFactory implements Factory<CommunityApi> {
  private final Provider<ApiClient> apiClientProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  public AppModule_ProvideCommunityApiFactory(Provider<ApiClient> apiClientProvider,
      Provider<SessionManager> sessionManagerProvider) {
    this.apiClientProvider = apiClientProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public CommunityApi get() {
    // No result is cached here, so every request builds a new call to createCommunityApi with
    // whatever the two providers return at that moment.
    return provideCommunityApi(apiClientProvider.get(), sessionManagerProvider.get());
  }

  public static AppModule_ProvideCommunityApiFactory create(Provider<ApiClient> apiClientProvider,
      Provider<SessionManager> sessionManagerProvider) {
    return new AppModule_ProvideCommunityApiFactory(apiClientProvider, sessionManagerProvider);
  }

  public static CommunityApi provideCommunityApi(ApiClient apiClient,
      SessionManager sessionManager) {
    // A null from createCommunityApi triggers a NullPointerException through
    // checkNotNullFromProvides, so a null CommunityApi never reaches an injection site.
    return Preconditions.checkNotNullFromProvides(NetworkServices.INSTANCE.createCommunityApi(apiClient, sessionManager));
  }
}
