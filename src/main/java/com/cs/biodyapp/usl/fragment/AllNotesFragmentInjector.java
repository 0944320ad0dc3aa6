/*
 * Hilt entry point in the fragment component that injects an AllNotesFragment's members.
 */
package com.cs.biodyapp.usl.fragment;

import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.FragmentComponent;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface AllNotesFragmentInjector {
  void inject(AllNotesFragment arg0);
}
