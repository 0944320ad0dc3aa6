/*
 * Puts a LandingPageRepository into the landingPageRepository field of a SplashScreenActivity. The
 * provider is kept from the constructor or create, and each injectMembers call takes a value from
 * it and passes that value to the static setter. Code that already holds a repository can call the
 * setter directly.
 */
package com.cs.biodyapp.usl.activity;

import com.cs.biodyapp.repository.LandingPageRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SplashScreenActivity_MembersInjector implements MembersInjector<SplashScreenActivity> {
  private final Provider<LandingPageRepository> landingPageRepositoryProvider;

  public SplashScreenActivity_MembersInjector(
      Provider<LandingPageRepository> landingPageRepositoryProvider) {
    this.landingPageRepositoryProvider = landingPageRepositoryProvider;
  }

  public static MembersInjector<SplashScreenActivity> create(
      Provider<LandingPageRepository> landingPageRepositoryProvider) {
    return new SplashScreenActivity_MembersInjector(landingPageRepositoryProvider);
  }

  @Override
  public void injectMembers(SplashScreenActivity instance) {
    // Provider.get runs on each injection, so whether activities share one repository depends on
    // how the provider is scoped.
    injectLandingPageRepository(instance, landingPageRepositoryProvider.get());
  }

  @InjectedFieldSignature("com.cs.biodyapp.usl.activity.SplashScreenActivity.landingPageRepository")
  public static void injectLandingPageRepository(SplashScreenActivity instance,
      LandingPageRepository landingPageRepository) {
    // Assigns the field directly from the same package, so the field must not be private; the
    // annotation names it.
    instance.landingPageRepository = landingPageRepository;
  }
}
