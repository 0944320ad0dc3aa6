/*
 * Dagger factory that builds a SplashScreenViewModel from the Application, a
 * FirebaseTokenRepository and a LandingPageRepository. The constructor keeps the three providers,
 * and get() asks each one for a value and hands them to newInstance, which calls the
 * SplashScreenViewModel constructor. create only wraps the constructor, and newInstance serves
 * callers that already hold all three dependencies.
 */
package com.cs.biodyapp.viewmodel;

import android.app.Application;

import com.cs.biodyapp.repository.FirebaseTokenRepository;
import com.cs.biodyapp.repository.LandingPageRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class SplashScreenViewModel_Factory implements Factory<SplashScreenViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<FirebaseTokenRepository> firebaseTokenRepositoryProvider;

  private final Provider<LandingPageRepository> landingPageRepositoryProvider;

  public SplashScreenViewModel_Factory(Provider<Application> applicationProvider,
      Provider<FirebaseTokenRepository> firebaseTokenRepositoryProvider,
      Provider<LandingPageRepository> landingPageRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.firebaseTokenRepositoryProvider = firebaseTokenRepositoryProvider;
    this.landingPageRepositoryProvider = landingPageRepositoryProvider;
  }

  @Override
  public SplashScreenViewModel get() {
    // Each call builds a new view model; the providers are read in the order application, token
    // repository, landing page repository, which matches the constructor's parameters.
    return newInstance(applicationProvider.get(), firebaseTokenRepositoryProvider.get(), landingPageRepositoryProvider.get());
  }

  public static SplashScreenViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<FirebaseTokenRepository> firebaseTokenRepositoryProvider,
      Provider<LandingPageRepository> landingPageRepositoryProvider) {
    return new SplashScreenViewModel_Factory(applicationProvider, firebaseTokenRepositoryProvider, landingPageRepositoryProvider);
  }

  public static SplashScreenViewModel newInstance(Application application,
      FirebaseTokenRepository firebaseTokenRepository,
      LandingPageRepository landingPageRepository) {
    // This is a plain constructor call with no injection involved, so tests can pass in their own
    // repositories.
    return new SplashScreenViewModel(application, firebaseTokenRepository, landingPageRepository);
  }
}
