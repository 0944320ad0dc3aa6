/*
 * Hilt fragment entry point; HiltGalleryResultsFragmentBase casts its component to this type and
 * calls it once per instance to inject.
 */
package com.cs.biodyapp.usl.gallery;

import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.FragmentComponent;

@InstallIn({FragmentComponent.class})
@GeneratedEntryPoint
public interface GalleryResultsFragmentInjector {
  /**
   * Injects the dependencies.
   */
  void injectGalleryResultsFragment(GalleryResultsFragment galleryResultsFragment);
}
