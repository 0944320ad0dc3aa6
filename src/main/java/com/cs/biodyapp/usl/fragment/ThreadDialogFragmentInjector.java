package com.cs.biodyapp.usl.fragment;

import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;

import u8.c_2;

/**
 * Fills the injected members of the dialog fragment nested in ThreadFragment.
 */
@InstallIn(c_2.class)
@GeneratedEntryPoint
public interface ThreadDialogFragmentInjector {
  void injectCreateThreadDialogFragment(ThreadFragment.CreateThreadDialogFragment fragment);
}
