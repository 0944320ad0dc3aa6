package com.cs.biodyapp.usl.fragment.collaboration;

import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;

import u8.c_2;

/**
 * VegetableHiltBase casts its generated component to this to inject VegetableFragment.
 */
@InstallIn(c_2.class)
@GeneratedEntryPoint
public interface VegetableFragmentInjector {
    void injectVegetableFragment(VegetableFragment fragment);
}
