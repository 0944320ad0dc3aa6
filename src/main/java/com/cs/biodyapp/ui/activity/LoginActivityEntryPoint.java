/*
 * Activity-level entry point that HiltLoginActivity.inject calls to fill LoginActivity's fields;
 * GlobalActivitySubcomponent implements it.
 */
package com.cs.biodyapp.ui.activity;

import dagger.hilt.InstallIn;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.ActivityComponent;

@InstallIn(ActivityComponent.class)
@GeneratedEntryPoint
public interface LoginActivityEntryPoint {
    void injectLoginActivity(LoginActivity loginActivity);
}
