/*
 * Supplies an ApiClient from NetworkServices.INSTANCE.createApiClient. It needs no inputs, so one
 * stateless factory object is shared through a holder class.
 */
package com.cs.biodyapp.di;

import com.cs.biodyapp.service.network.ApiClient;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class AppModule_ProvideApiClientFactory implements Factory<ApiClient> {
  @Override
  public ApiClient get() {
    return provideApiClient();
  }

  public static AppModule_ProvideApiClientFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ApiClient provideApiClient() {
    return Preconditions.checkNotNullFromProvides(NetworkServices.INSTANCE.createApiClient());
  }

  /**
   * This class is initialized only when create() first touches INSTANCE, which gives lazy,
   * thread-safe creation of the single shared factory.
   */
  private static final class InstanceHolder {
    private static final AppModule_ProvideApiClientFactory INSTANCE = new AppModule_ProvideApiClientFactory();
  }
}
