/*
 * Dagger field-injection helper for SettingsFragment: its one static method writes a
 * HemisphereSettings directly into the fragment's monthModelManager field, so that field cannot be
 * private.
 */
package com.cs.biodyapp.usl.fragment;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import app.calendar2.HemisphereSettings;

@DaggerGenerated
@QualifierMetadata
public final class SettingsFragmentMembersInjector {
  @InjectedFieldSignature("com.cs.biodyapp.usl.fragment.SettingsFragment.monthModelManager")
  public static void injectMonthModelManager(SettingsFragment instance,
      HemisphereSettings monthModelManager) {
    instance.monthModelManager = monthModelManager;
  }
}
