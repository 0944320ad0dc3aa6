/*
 * Hilt entry point in the fragment component that HiltTutorialPageFragmentBase uses to inject a
 * TutorialPageFragment.
 */
package com.cs.biodyapp.usl.fragment;

import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.FragmentComponent;

@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface TutorialPageFragmentInjector {
  void injectTutorialPageFragment(TutorialPageFragment fragment);
}
