package com.cs.biodyapp.usl.fragment;

import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;

import u8.c_2;

/**
 * Cast target in HiltCalendarFragmentBase.inject; fills a CalendarFragment's injected members.
 */
@InstallIn(c_2.class)
@GeneratedEntryPoint
public interface CalendarFragmentInjector {
  void injectCalendarFragment(CalendarFragment fragment);
}
