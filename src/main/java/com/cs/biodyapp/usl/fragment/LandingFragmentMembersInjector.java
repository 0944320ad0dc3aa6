/*
 * Sets two LandingFragment fields by direct assignment: a PushTokenManager into
 * firebaseTokenRepository and an AdRepository into landingPageRepository. Each method touches only
 * its own field, so they can run in either order, and neither checks for null.
 */
package com.cs.biodyapp.usl.fragment;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import app.repository.AdRepository;
import app.repository.PushTokenManager;

@QualifierMetadata
@DaggerGenerated
public final class LandingFragmentMembersInjector {
  @InjectedFieldSignature("com.cs.biodyapp.usl.fragment.LandingFragment.firebaseTokenRepository")
  public static void injectFirebaseTokenRepository(LandingFragment instance,
      PushTokenManager firebaseTokenRepository) {
    instance.firebaseTokenRepository = firebaseTokenRepository;
  }

  @InjectedFieldSignature("com.cs.biodyapp.usl.fragment.LandingFragment.landingPageRepository")
  public static void injectLandingPageRepository(LandingFragment instance,
      AdRepository landingPageRepository) {
    instance.landingPageRepository = landingPageRepository;
  }
}
