/*
 * Dagger factory that builds a TodayViewModel from a WeatherRepository and the Application. The
 * constructor keeps both providers, and get() asks each one for a value and passes them to
 * newInstance, which calls the TodayViewModel constructor. create only wraps the constructor.
 */
package com.cs.biodyapp.viewmodel;

import android.app.Application;

import com.cs.biodyapp.repository.WeatherRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class TodayViewModel_Factory implements Factory<TodayViewModel> {
  private final Provider<WeatherRepository> weatherRepositoryProvider;

  private final Provider<Application> applicationProvider;

  public TodayViewModel_Factory(Provider<WeatherRepository> weatherRepositoryProvider,
      Provider<Application> applicationProvider) {
    this.weatherRepositoryProvider = weatherRepositoryProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public TodayViewModel get() {
    // The repository comes before the Application here, which is the reverse of the other
    // factories but matches this constructor.
    return newInstance(weatherRepositoryProvider.get(), applicationProvider.get());
  }

  public static TodayViewModel_Factory create(
      Provider<WeatherRepository> weatherRepositoryProvider,
      Provider<Application> applicationProvider) {
    return new TodayViewModel_Factory(weatherRepositoryProvider, applicationProvider);
  }

  public static TodayViewModel newInstance(WeatherRepository weatherRepository,
      Application application) {
    return new TodayViewModel(weatherRepository, application);
  }
}
