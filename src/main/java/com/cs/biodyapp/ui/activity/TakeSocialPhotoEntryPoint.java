/*
 * Declares the member-injection call for TakeSocialPhotoActivity, made available through the
 * activity-level Hilt component.
 */
package com.cs.biodyapp.ui.activity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@GeneratedEntryPoint
public interface TakeSocialPhotoEntryPoint {
  void injectTakeSocialPhotoActivity(TakeSocialPhotoActivity activity);
}
