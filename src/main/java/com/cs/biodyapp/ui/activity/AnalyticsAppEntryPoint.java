/*
 * Application-level entry point whose method fills AnalyticsApp's fields; HiltAnalyticsApp calls
 * it from onCreate.
 */
package com.cs.biodyapp.ui.activity;

import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.components.SingletonComponent;

@InstallIn(SingletonComponent.class)
@GeneratedEntryPoint
public interface AnalyticsAppEntryPoint {
    void injectAnalyticsApp(AnalyticsApp analyticsApp);
}
