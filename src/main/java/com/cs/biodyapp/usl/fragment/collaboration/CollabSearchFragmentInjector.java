/*
 * Hilt entry point installed in the fragment component; calling its one method injects the
 * dependencies of a CollabSearchFragment.
 */
package com.cs.biodyapp.usl.fragment.collaboration;

import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.FragmentComponent;

@InstallIn({FragmentComponent.class})
@GeneratedEntryPoint
public interface CollabSearchFragmentInjector {
  /**
   * Injects the dependencies.
   */
  void injectCollabSearchFragment(CollabSearchFragment collabSearchFragment);
}
