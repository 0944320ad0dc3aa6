/*
 * Dagger factory for LandingPageRepository, which needs both an AdsApi and an application Context.
 * The two providers are held separately and resolved together in get(), which hands them to
 * newInstance in constructor order and returns a new repository per call.
 */
package com.cs.biodyapp.repository;

import android.content.Context;

import com.cs.biodyapp.service.network.AdsApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class LandingPageRepository_Factory implements Factory<LandingPageRepository> {
  private final Provider<AdsApi> adsApiProvider;

  private final Provider<Context> applicationContextProvider;

  public LandingPageRepository_Factory(Provider<AdsApi> adsApiProvider,
      Provider<Context> applicationContextProvider) {
    this.adsApiProvider = adsApiProvider;
    this.applicationContextProvider = applicationContextProvider;
  }

  @Override
  public LandingPageRepository get() {
    // Argument order must match the LandingPageRepository constructor: ads API first, context
    // second.
    return newInstance(adsApiProvider.get(), applicationContextProvider.get());
  }

  public static LandingPageRepository_Factory create(Provider<AdsApi> adsApiProvider,
      Provider<Context> applicationContextProvider) {
    return new LandingPageRepository_Factory(adsApiProvider, applicationContextProvider);
  }

  public static LandingPageRepository newInstance(AdsApi adsApi, Context applicationContext) {
    return new LandingPageRepository(adsApi, applicationContext);
  }
}
