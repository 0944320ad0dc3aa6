/*
 * Writes a supplied HemisphereSettings into TodayFragment's monthModelManager field, the static
 * step Dagger uses to inject that member.
 */
package com.cs.biodyapp.usl.fragment;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import app.calendar2.HemisphereSettings;

@DaggerGenerated
@QualifierMetadata
public final class TodayFragmentMembersInjector {
  @InjectedFieldSignature("com.cs.biodyapp.usl.fragment.TodayFragment.monthModelManager")
  public static void injectMonthModelManager(TodayFragment instance,
      HemisphereSettings monthModelManager) {
    // Direct assignment requires the field to be non-private.
    instance.monthModelManager = monthModelManager;
  }
}
