/*
 * Supplies a UserApi to Dagger. get() draws an ApiClient and a SessionManager from the injected
 * providers and forwards them to NetworkServices.INSTANCE.createUserApi, with provideUserApi
 * offering the same construction statically.
 */
package com.cs.biodyapp.di;

import com.cs.biodyapp.service.network.ApiClient;
import com.cs.biodyapp.service.network.SessionManager;
import com.cs.biodyapp.service.network.UserApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class AppModule_ProvideUserApiFactory implements Factory<UserApi> {
  private final Provider<ApiClient> apiClientProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  public AppModule_ProvideUserApiFactory(Provider<ApiClient> apiClientProvider,
      Provider<SessionManager> sessionManagerProvider) {
    this.apiClientProvider = apiClientProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public UserApi get() {
    // Both providers are queried every time, so sharing of the underlying client and session
    // depends on their scope.
    return provideUserApi(apiClientProvider.get(), sessionManagerProvider.get());
  }

  public static AppModule_ProvideUserApiFactory create(Provider<ApiClient> apiClientProvider,
      Provider<SessionManager> sessionManagerProvider) {
    return new AppModule_ProvideUserApiFactory(apiClientProvider, sessionManagerProvider);
  }

  public static UserApi provideUserApi(ApiClient apiClient, SessionManager sessionManager) {
    // If createUserApi returns null, checkNotNullFromProvides throws a NullPointerException rather
    // than letting null be injected.
    return Preconditions.checkNotNullFromProvides(NetworkServices.INSTANCE.createUserApi(apiClient, sessionManager));
  }
}
