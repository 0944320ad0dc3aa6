/*
 * Supplies a CollabApi to Dagger. get() takes an ApiClient and a SessionManager from the injected
 * providers and forwards them to NetworkServices.INSTANCE.createCollabApi, and provideCollabApi
 * offers the same construction as a static call.
 */
package com.cs.biodyapp.di;

import com.cs.biodyapp.service.network.ApiClient;
import com.cs.biodyapp.service.network.CollabApi;
import com.cs.biodyapp.service.network.SessionManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class AppModule_ProvideCollabApiFactory implements Factory<CollabApi> {
  private final Provider<ApiClient> apiClientProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  public AppModule_ProvideCollabApiFactory(Provider<ApiClient> apiClientProvider,
      Provider<SessionManager> sessionManagerProvider) {
    this.apiClientProvider = apiClientProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public CollabApi get() {
    // Both dependencies are fetched on each get(), so reuse of them depends entirely on how their
    // providers are scoped.
    return provideCollabApi(apiClientProvider.get(), sessionManagerProvider.get());
  }

  public static AppModule_ProvideCollabApiFactory create(Provider<ApiClient> apiClientProvider,
      Provider<SessionManager> sessionManagerProvider) {
    return new AppModule_ProvideCollabApiFactory(apiClientProvider, sessionManagerProvider);
  }

  public static CollabApi provideCollabApi(ApiClient apiClient, SessionManager sessionManager) {
    // checkNotNullFromProvides turns a null CollabApi into an immediate NullPointerException
    // instead of a later failure at the point of use.
    return Preconditions.checkNotNullFromProvides(NetworkServices.INSTANCE.createCollabApi(apiClient, sessionManager));
  }
}
