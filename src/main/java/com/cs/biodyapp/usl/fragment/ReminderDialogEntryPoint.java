/*
 * Exposes, on Hilt's FragmentComponent, the method HiltDialogBase calls to inject a
 * ReminderDialog.
 */
package com.cs.biodyapp.usl.fragment;

import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.FragmentComponent;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ReminderDialogEntryPoint {
  void inject(ReminderDialog fragment);
}
