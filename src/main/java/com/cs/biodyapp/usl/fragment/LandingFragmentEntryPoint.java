/*
 * Declares the member-injection call for LandingFragment, made available through the
 * fragment-level Hilt component.
 */
package com.cs.biodyapp.usl.fragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface LandingFragmentEntryPoint {
  void injectLandingFragment(LandingFragment fragment);
}
