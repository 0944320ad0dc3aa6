/*
 * Supplies a ForumApi to Dagger. get() resolves an ApiClient and a SessionManager from its
 * providers and passes them to NetworkServices.INSTANCE.createForumApi, while provideForumApi lets
 * callers that already hold both objects skip the providers.
 */
package com.cs.biodyapp.di;

import com.cs.biodyapp.service.network.ApiClient;
import com.cs.biodyapp.service.network.ForumApi;
import com.cs.biodyapp.service.network.SessionManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class AppModule_ProvideForumApiFactory implements Factory<ForumApi> {
  private final Provider<ApiClient> apiClientProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  public AppModule_ProvideForumApiFactory(Provider<ApiClient> apiClientProvider,
      Provider<SessionManager> sessionManagerProvider) {
    this.apiClientProvider = apiClientProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public ForumApi get() {
    // The providers are consulted afresh on each call, so whether instances are shared is decided
    // by their scoping, not by this class.
    return provideForumApi(apiClientProvider.get(), sessionManagerProvider.get());
  }

  public static AppModule_ProvideForumApiFactory create(Provider<ApiClient> apiClientProvider,
      Provider<SessionManager> sessionManagerProvider) {
    return new AppModule_ProvideForumApiFactory(apiClientProvider, sessionManagerProvider);
  }

  public static ForumApi provideForumApi(ApiClient apiClient, SessionManager sessionManager) {
    // checkNotNullFromProvides rejects a null ForumApi with a NullPointerException at construction
    // time.
    return Preconditions.checkNotNullFromProvides(NetworkServices.INSTANCE.createForumApi(apiClient, sessionManager));
  }
}
