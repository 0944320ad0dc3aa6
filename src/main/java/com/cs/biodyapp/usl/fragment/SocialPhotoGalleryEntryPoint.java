/*
 * Exposes, on Hilt's FragmentComponent, the method used to inject a SocialPhotoGalleryFragment's
 * fields.
 */
package com.cs.biodyapp.usl.fragment;

import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.FragmentComponent;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface SocialPhotoGalleryEntryPoint {
  void inject(SocialPhotoGalleryFragment fragment);
}
