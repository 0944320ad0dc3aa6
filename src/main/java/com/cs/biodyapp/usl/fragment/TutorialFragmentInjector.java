/*
 * Hilt entry point in the fragment component that HiltTutorialFragmentBase uses to inject a
 * TutorialFragment.
 */
package com.cs.biodyapp.usl.fragment;

import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.FragmentComponent;

@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface TutorialFragmentInjector {
  void injectTutorialFragment(TutorialFragment fragment);
}
