/*
 * Holds one static method that assigns a HemisphereSettings to GalleryDayFragment's
 * monthModelManager field; the annotation records that field's full signature, and the field must
 * be accessible from this package.
 */
package com.cs.biodyapp.usl.gallery;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import app.calendar2.HemisphereSettings;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GalleryDayFragmentMembersInjector {
  @InjectedFieldSignature("com.cs.biodyapp.usl.gallery.GalleryDayFragment.monthModelManager")
  public static void injectMonthModelManager(GalleryDayFragment instance,
      HemisphereSettings monthModelManager) {
    instance.monthModelManager = monthModelManager;
  }
}
