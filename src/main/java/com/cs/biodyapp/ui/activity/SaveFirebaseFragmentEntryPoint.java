/*
 * Fragment-level entry point that HiltSaveFirebaseFragment.inject calls;
 * ActivityFragmentsSubcomponent implements it so the cast works.
 */
package com.cs.biodyapp.ui.activity;

import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(dagger.hilt.android.components.FragmentComponent.class)
@GeneratedEntryPoint
public interface SaveFirebaseFragmentEntryPoint {
    void injectSaveFirebaseFragment(SaveFirebaseFragment saveFirebaseFragment);
}
