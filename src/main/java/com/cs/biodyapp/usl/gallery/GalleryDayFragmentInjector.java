/*
 * Hilt fragment entry point; HiltGalleryDayFragmentBase casts its component to this type and calls
 * it to inject.
 */
package com.cs.biodyapp.usl.gallery;

import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.FragmentComponent;

@InstallIn({FragmentComponent.class})
@GeneratedEntryPoint
public interface GalleryDayFragmentInjector {
  /**
   * Injects the dependencies.
   */
  void injectGalleryDayFragment(GalleryDayFragment galleryDayFragment);
}
