package com.cs.biodyapp.viewmodel;

import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoSet;

import dagger.hilt.android.components.ActivityRetainedComponent;

/**
 * Provides the class name of this ViewModel as an entry of the Hilt view model key set.
 */
@InstallIn({ActivityRetainedComponent.class})
@dagger.Module
public final class ForumViewModelKeyModule {
    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provideForumViewModelKey() {
        // Must equal the view model's fully qualified class name, because Hilt checks this set
        // against the requested class name. A duplicate collapses into one set entry.
        return "com.cs.biodyapp.viewmodel.ForumViewModel";
    }
}
