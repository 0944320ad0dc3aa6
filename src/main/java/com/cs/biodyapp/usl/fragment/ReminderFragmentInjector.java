/*
 * Hilt entry point in the fragment component; its inject method fills ReminderFragment's injected
 * members.
 */
package com.cs.biodyapp.usl.fragment;

import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.FragmentComponent;

@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface ReminderFragmentInjector {
    void inject(ReminderFragment reminderFragment);

}
