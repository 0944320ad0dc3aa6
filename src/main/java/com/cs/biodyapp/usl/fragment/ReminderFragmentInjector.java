package com.cs.biodyapp.usl.fragment;

import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;

import u8.c_2;

@InstallIn(c_2.class)
@GeneratedEntryPoint
public interface ReminderFragmentInjector {
    void inject(ReminderFragment reminderFragment);

}
