/*
 * Hilt entry point in the fragment component; DetailHiltBase casts its component to this type to
 * inject DetailFragment.
 */
package com.cs.biodyapp.usl.fragment.collaboration;

import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.FragmentComponent;

@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface DetailFragmentInjector {
    void injectDetailFragment(DetailFragment fragment);
}
