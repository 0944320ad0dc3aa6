package com.cs.biodyapp.usl.fragment;

import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;

import u8.c_2;

/**
 * Cast target in HiltTutorialFragmentBase.inject; fills a TutorialFragment's injected members.
 */
@InstallIn(c_2.class)
@GeneratedEntryPoint
public interface TutorialFragmentInjector {
  void injectTutorialFragment(TutorialFragment fragment);
}
