/*
 * Hilt entry point in the fragment component; VegetableHiltBase casts its component to this type
 * to inject VegetableFragment.
 */
package com.cs.biodyapp.usl.fragment.collaboration;

import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.FragmentComponent;

@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface VegetableFragmentInjector {
    void injectVegetableFragment(VegetableFragment fragment);
}
