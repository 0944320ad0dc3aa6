/*
 * Hilt entry point in the fragment component through which ThreadFragment has its fields injected.
 */
package com.cs.biodyapp.usl.fragment;

import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.FragmentComponent;

@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface ThreadFragmentInjector {
  void injectThreadFragment(ThreadFragment fragment);
}
