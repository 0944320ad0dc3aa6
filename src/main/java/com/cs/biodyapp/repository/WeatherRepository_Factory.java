/*
 * Dagger factory producing WeatherRepository instances from a provided WeatherApi. create() only
 * wraps the provider; get() resolves it at call time and passes the API to newInstance, so no
 * repository is cached.
 */
package com.cs.biodyapp.repository;

import app.repository.WeatherRepository;
import com.cs.biodyapp.service.network.WeatherApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class WeatherRepository_Factory implements Factory<WeatherRepository> {
  private final Provider<WeatherApi> weatherApiProvider;

  public WeatherRepository_Factory(Provider<WeatherApi> weatherApiProvider) {
    this.weatherApiProvider = weatherApiProvider;
  }

  @Override
  public WeatherRepository get() {
    return newInstance(weatherApiProvider.get());
  }

  public static WeatherRepository_Factory create(Provider<WeatherApi> weatherApiProvider) {
    return new WeatherRepository_Factory(weatherApiProvider);
  }

  /**
   * Callable directly when a WeatherApi is already available.
   */
  public static WeatherRepository newInstance(WeatherApi weatherApi) {
    return new WeatherRepository(weatherApi);
  }
}
