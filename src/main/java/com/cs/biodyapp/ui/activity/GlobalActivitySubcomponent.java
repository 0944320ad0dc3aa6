package com.cs.biodyapp.ui.activity;

import dagger.Subcomponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.scopes.ActivityScoped;

import u8.a_2;

@Subcomponent(
    modules = {
        FragmentsModule.class,
        ViewModule.class,
        y8.e_2.class,
        dagger.hilt.android.internal.lifecycle.c_2.class
    }
)
@ActivityScoped
public abstract class GlobalActivitySubcomponent implements
        GlobalActivityEntryPoint,
        LoginActivityEntryPoint,
        TakeSocialPhotoEntryPoint,
        a_2,
        DefaultViewModelFactories.ActivityEntryPoint,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        a9.a_2 {
}
