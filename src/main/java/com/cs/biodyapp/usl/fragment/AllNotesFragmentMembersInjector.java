/*
 * Dagger field-injection helper for AllNotesFragment: its one static method writes a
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
public final class AllNotesFragmentMembersInjector {
  @InjectedFieldSignature("com.cs.biodyapp.usl.fragment.AllNotesFragment.monthModelManager")
  public static void injectMonthModelManager(AllNotesFragment instance,
      HemisphereSettings monthModelManager) {
    instance.monthModelManager = monthModelManager;
  }
}
