package com.cs.biodyapp.usl.fragment;

import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;

import u8.c_2;

/**
 * Cast target in HiltTutorialPageFragmentBase.inject; fills a TutorialPageFragment's injected
 * members.
 */
@InstallIn(c_2.class)
@GeneratedEntryPoint
public interface TutorialPageFragmentInjector {
  void injectTutorialPageFragment(TutorialPageFragment fragment);
}
