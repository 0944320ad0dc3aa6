/*
 * Lets Hilt's fragment component populate a GardenDesignerSettingsDialog through its single
 * injection method.
 */
package com.cs.biodyapp.usl.fragment;

import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.FragmentComponent;

@InstallIn({FragmentComponent.class})
@GeneratedEntryPoint
public interface GardenDesignerSettingsEntryPoint {
  void injectGardenDesignerSettings(GardenDesignerSettingsDialog param0);
}
