package com.cs.biodyapp.usl.fragment.collaboration;

import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;

import u8.c_2;

/**
 * ActionsHiltBase casts its generated component to this to inject ActionsFragment.
 */
@InstallIn(c_2.class)
@GeneratedEntryPoint
public interface ActionsFragmentInjector {
    void injectActionsFragment(ActionsFragment fragment);
}
