/*
 * Hilt entry point in the fragment component; DictionaryHiltBase casts its component to this type
 * to inject DictionaryFragment.
 */
package com.cs.biodyapp.usl.fragment.collaboration;

import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.FragmentComponent;

@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface DictionaryFragmentInjector {
    void injectDictionaryFragment(DictionaryFragment fragment);
}
