/*
 * Supplies a WeatherApi from an ApiClient alone via NetworkServices.INSTANCE.createWeatherApi.
 * Unlike the other Api factories here, it takes no SessionManager.
 */
package com.cs.biodyapp.di;

import com.cs.biodyapp.service.network.ApiClient;
import com.cs.biodyapp.service.network.WeatherApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class AppModule_ProvideWeatherApiFactory implements Factory<WeatherApi> {
  private final Provider<ApiClient> apiClientProvider;

  public AppModule_ProvideWeatherApiFactory(Provider<ApiClient> apiClientProvider) {
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public WeatherApi get() {
    // The ApiClient is fetched from its provider on each call, and this factory keeps no
    // WeatherApi of its own.
    return provideWeatherApi(apiClientProvider.get());
  }

  public static AppModule_ProvideWeatherApiFactory create(Provider<ApiClient> apiClientProvider) {
    return new AppModule_ProvideWeatherApiFactory(apiClientProvider);
  }

  public static WeatherApi provideWeatherApi(ApiClient apiClient) {
    // A null WeatherApi from createWeatherApi is turned into a NullPointerException by
    // checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(NetworkServices.INSTANCE.createWeatherApi(apiClient));
  }
}
