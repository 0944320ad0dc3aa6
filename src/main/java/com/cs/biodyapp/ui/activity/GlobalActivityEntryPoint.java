/*
 * Activity-level entry point that HiltGlobalActivity.inject uses to fill GlobalActivity's fields
 * once.
 */
package com.cs.biodyapp.ui.activity;

import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.ActivityComponent;

@InstallIn(ActivityComponent.class)
@GeneratedEntryPoint
public interface GlobalActivityEntryPoint {
    void injectGlobalActivity(GlobalActivity globalActivity);
}
