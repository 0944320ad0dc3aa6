/*
 * Declares an empty Hilt module in the ViewModel component, contributing no bindings.
 */
package com.cs.biodyapp.viewmodel;

import dagger.hilt.android.components.ViewModelComponent;

import dagger.hilt.InstallIn;

@InstallIn({ViewModelComponent.class})
@dagger.Module
public abstract class SplashScreenViewModelBindingModule {
}
