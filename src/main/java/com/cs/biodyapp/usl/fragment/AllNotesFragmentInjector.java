package com.cs.biodyapp.usl.fragment;

import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;

import u8.c_2;

/**
 * Entry point through which the component injects AllNotesFragment's members.
 */
@GeneratedEntryPoint
@InstallIn(c_2.class)
public interface AllNotesFragmentInjector {
  void inject(AllNotesFragment arg0);
}
