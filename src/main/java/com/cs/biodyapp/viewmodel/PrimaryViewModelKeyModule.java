package com.cs.biodyapp.viewmodel;

import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoSet;

/**
 * Provides the class name of LoginPageViewModel as an entry of the Hilt view model key set.
 */
@InstallIn({ActivityRetainedComponent.class})
@dagger.Module
public final class PrimaryViewModelKeyModule {
    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provideViewModelKey() {
        return "com.cs.biodyapp.viewmodel.LoginPageViewModel";
    }
}
