package com.cs.biodyapp.ui.activity;

import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;

import z8.a_2;

@InstallIn(a_2.class)
@GeneratedEntryPoint
public interface AnalyticsAppEntryPoint {
    /**
     * AppComponent implements this, and HiltAnalyticsApp calls it once from onCreate.
     */
    void injectAnalyticsApp(AnalyticsApp analyticsApp);
}
