package com.cs.biodyapp.usl.fragment.collaboration;

import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;

import u8.c_2;

/**
 * DetailHiltBase casts its generated component to this to inject DetailFragment.
 */
@InstallIn(c_2.class)
@GeneratedEntryPoint
public interface DetailFragmentInjector {
    void injectDetailFragment(DetailFragment fragment);
}
