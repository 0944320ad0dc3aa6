package com.cs.biodyapp.ui.activity;

import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;

import u8.a_2;

@InstallIn(a_2.class)
@GeneratedEntryPoint
public interface LoginActivityEntryPoint {
    /**
     * GlobalActivitySubcomponent implements this, and HiltLoginActivity casts its component to it.
     */
    void injectLoginActivity(LoginActivity loginActivity);
}
