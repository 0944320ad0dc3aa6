/*
 * Hilt entry point in the fragment component; ActionsHiltBase casts its component to this type to
 * inject ActionsFragment.
 */
package com.cs.biodyapp.usl.fragment.collaboration;

import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.FragmentComponent;

@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface ActionsFragmentInjector {
    void injectActionsFragment(ActionsFragment fragment);
}
