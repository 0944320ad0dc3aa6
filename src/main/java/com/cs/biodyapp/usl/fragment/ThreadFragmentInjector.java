package com.cs.biodyapp.usl.fragment;

import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;

import u8.c_2;

/**
 * Entry point whose one method fills a ThreadFragment's injected members.
 */
@InstallIn(c_2.class)
@GeneratedEntryPoint
public interface ThreadFragmentInjector {
  void injectThreadFragment(ThreadFragment fragment);
}
