package com.cs.biodyapp.viewmodel;

import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoSet;

/**
 * Provides the class name of WebViewModel as an entry of the Hilt view model key set.
 */
@InstallIn({ActivityRetainedComponent.class})
@dagger.Module
public final class SecondaryViewModelKeyModule {
    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provideSecondaryViewModelKey() {
        return "com.cs.biodyapp.viewmodel.WebViewModel";
    }
}
