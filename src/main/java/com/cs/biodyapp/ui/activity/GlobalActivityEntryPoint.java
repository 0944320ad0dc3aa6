package com.cs.biodyapp.ui.activity;

import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;

import u8.a_2;

@InstallIn(a_2.class)
@GeneratedEntryPoint
public interface GlobalActivityEntryPoint {
    /**
     * GlobalActivitySubcomponent implements this, and HiltGlobalActivity.inject calls it once per
     * instance.
     */
    void injectGlobalActivity(GlobalActivity globalActivity);
}
