/*
 * Hilt entry point in the fragment component through which the calendar base class injects a
 * CalendarFragment's fields.
 */
package com.cs.biodyapp.usl.fragment;

import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.FragmentComponent;

@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface CalendarFragmentInjector {
  void injectCalendarFragment(CalendarFragment fragment);
}
