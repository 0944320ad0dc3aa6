/*
 * Dagger factory that builds a LocationViewModel from the Application. get() asks the stored
 * provider for the Application and passes it to newInstance, which calls the constructor; create
 * only wraps the constructor.
 */
package com.cs.biodyapp.viewmodel;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class LocationViewModel_Factory implements Factory<LocationViewModel> {
  private final Provider<Application> applicationProvider;

  public LocationViewModel_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public LocationViewModel get() {
    // Each call yields a new LocationViewModel, even though the Application passed in may be the
    // same object each time.
    return newInstance(applicationProvider.get());
  }

  public static LocationViewModel_Factory create(Provider<Application> applicationProvider) {
    return new LocationViewModel_Factory(applicationProvider);
  }

  public static LocationViewModel newInstance(Application application) {
    return new LocationViewModel(application);
  }
}
