/*
 * Hilt entry point in the fragment component for injecting the CreateThreadDialogFragment nested
 * inside ThreadFragment.
 */
package com.cs.biodyapp.usl.fragment;

import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.FragmentComponent;

@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface ThreadDialogFragmentInjector {
  void injectCreateThreadDialogFragment(ThreadFragment.CreateThreadDialogFragment fragment);
}
