/*
 * Static helpers that each assign one injected dependency into a package-visible field of
 * GlobalActivity, with the field named by InjectedFieldSignature. The landing page field takes an
 * AdRepository.
 */
package com.cs.biodyapp.ui.activity;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import app.calendar2.HemisphereSettings;
import app.repository.AdRepository;

@DaggerGenerated
@QualifierMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class GlobalActivityInjector {
  @InjectedFieldSignature("com.cs.biodyapp.ui.activity.GlobalActivity.landingPageRepository")
  public static void injectLandingPageRepository(GlobalActivity instance,
      AdRepository landingPageRepository) {
    instance.landingPageRepository = landingPageRepository;
  }

  @InjectedFieldSignature("com.cs.biodyapp.ui.activity.GlobalActivity.monthModelManager")
  public static void injectMonthModelManager(GlobalActivity instance,
      HemisphereSettings monthModelManager) {
    // No checks are made: null is stored as is, and a second call overwrites the first value.
    instance.monthModelManager = monthModelManager;
  }
}
