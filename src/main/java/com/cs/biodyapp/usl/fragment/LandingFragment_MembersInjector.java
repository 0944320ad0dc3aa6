/*
 * Fills LandingFragment's two repository fields. injectMembers takes one value from each provider,
 * landing page repository first and then token repository, and assigns each through a static
 * setter that can also be called on its own. create builds the same object as the constructor.
 * Each setter's @InjectedFieldSignature names the exact field it writes.
 */
package com.cs.biodyapp.usl.fragment;

import com.cs.biodyapp.repository.FirebaseTokenRepository;
import com.cs.biodyapp.repository.LandingPageRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class LandingFragment_MembersInjector implements MembersInjector<LandingFragment> {
  private final Provider<LandingPageRepository> landingPageRepositoryProvider;

  private final Provider<FirebaseTokenRepository> firebaseTokenRepositoryProvider;

  public LandingFragment_MembersInjector(
      Provider<LandingPageRepository> landingPageRepositoryProvider,
      Provider<FirebaseTokenRepository> firebaseTokenRepositoryProvider) {
    this.landingPageRepositoryProvider = landingPageRepositoryProvider;
    this.firebaseTokenRepositoryProvider = firebaseTokenRepositoryProvider;
  }

  public static MembersInjector<LandingFragment> create(
      Provider<LandingPageRepository> landingPageRepositoryProvider,
      Provider<FirebaseTokenRepository> firebaseTokenRepositoryProvider) {
    return new LandingFragment_MembersInjector(landingPageRepositoryProvider, firebaseTokenRepositoryProvider);
  }

  @Override
  public void injectMembers(LandingFragment instance) {
    // Each call to get happens on every injection. Whether it yields a shared or a new instance
    // depends on how the provider was bound.
    injectLandingPageRepository(instance, landingPageRepositoryProvider.get());
    injectFirebaseTokenRepository(instance, firebaseTokenRepositoryProvider.get());
  }

  @InjectedFieldSignature("com.cs.biodyapp.usl.fragment.LandingFragment.landingPageRepository")
  public static void injectLandingPageRepository(LandingFragment instance,
      LandingPageRepository landingPageRepository) {
    instance.landingPageRepository = landingPageRepository;
  }

  @InjectedFieldSignature("com.cs.biodyapp.usl.fragment.LandingFragment.firebaseTokenRepository")
  public static void injectFirebaseTokenRepository(LandingFragment instance,
      FirebaseTokenRepository firebaseTokenRepository) {
    instance.firebaseTokenRepository = firebaseTokenRepository;
  }
}
