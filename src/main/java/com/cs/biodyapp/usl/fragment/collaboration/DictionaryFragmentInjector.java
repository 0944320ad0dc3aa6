package com.cs.biodyapp.usl.fragment.collaboration;

import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;

import u8.c_2;

/**
 * DictionaryHiltBase casts its generated component to this to inject DictionaryFragment.
 */
@InstallIn(c_2.class)
@GeneratedEntryPoint
public interface DictionaryFragmentInjector {
    void injectDictionaryFragment(DictionaryFragment fragment);
}
