package com.cs.biodyapp.usl.fragment;

import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;

import u8.c_2;

/**
 * Entry point through which the component injects SettingsFragment's members.
 */
@GeneratedEntryPoint
@InstallIn(c_2.class)
public interface SettingsFragmentInjector {
  void inject(SettingsFragment arg0);
}
