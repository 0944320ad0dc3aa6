/*
 * Writes a SaveFirebaseService into the saveFirebaseService field of a SaveFirebaseFragment by
 * direct assignment, with no null check, so whatever is passed, null included, is what the
 * fragment holds.
 */
package com.cs.biodyapp.ui.activity;

import com.cs.biodyapp.service.data.SaveFirebaseService;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class SaveFirebaseFragmentMembersInjector {
  @InjectedFieldSignature("com.cs.biodyapp.ui.activity.SaveFirebaseFragment.saveFirebaseService")
  public static void injectSaveFirebaseService(SaveFirebaseFragment instance,
      SaveFirebaseService saveFirebaseService) {
    instance.saveFirebaseService = saveFirebaseService;
  }
}
