/*
 * Assigns the supplied HemisphereSettings to a CalendarFragment's monthModelManager field. The
 * direct assignment needs that field visible within this package, and the signature annotation
 * names it by its full path.
 */
package com.cs.biodyapp.usl.fragment;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import app.calendar2.HemisphereSettings;

@DaggerGenerated
@QualifierMetadata
public final class CalendarFragmentMembersInjector {
  @InjectedFieldSignature("com.cs.biodyapp.usl.fragment.CalendarFragment.monthModelManager")
  public static void injectMonthModelManager(
      CalendarFragment instance, HemisphereSettings monthModelManager) {
    instance.monthModelManager = monthModelManager;
  }
}
