/*
 * Writes a HemisphereSettings instance straight into ReminderDialog's monthModelManager field, so
 * that field must stay visible to this class; renaming it also means changing the signature
 * string.
 */
package com.cs.biodyapp.usl.fragment;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import app.calendar2.HemisphereSettings;

@DaggerGenerated
@QualifierMetadata
public final class ReminderDialogInjector {
  @InjectedFieldSignature("com.cs.biodyapp.usl.fragment.ReminderDialog.monthModelManager")
  public static void injectMonthModelManager(ReminderDialog instance,
      HemisphereSettings monthModelManager) {
    instance.monthModelManager = monthModelManager;
  }
}
