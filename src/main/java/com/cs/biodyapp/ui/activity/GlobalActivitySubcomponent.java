/*
 * Activity-scoped component shared by GlobalActivity, LoginActivity and TakeSocialPhotoActivity.
 * Each Hilt base activity casts this component to its own entry point, so all three entry points
 * must stay in the implements list.
 */
package com.cs.biodyapp.ui.activity;

import dagger.Subcomponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.scopes.ActivityScoped;

import dagger.hilt.android.components.ActivityComponent;

/**
 * FragmentsModule and ViewModule make the fragment component and the view component children of
 * this one.
 */
@Subcomponent(
    modules = {
        FragmentsModule.class,
        ViewModule.class,
        dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule.class,
        dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule.class
    }
)
@ActivityScoped
public abstract class GlobalActivitySubcomponent implements
        GlobalActivityEntryPoint,
        LoginActivityEntryPoint,
        TakeSocialPhotoEntryPoint,
        ActivityComponent,
        DefaultViewModelFactories.ActivityEntryPoint,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        dagger.hilt.internal.GeneratedComponent {
}
