/*
 * View-model-scoped component, child of ActivityRetainedSubcomponent through ViewModelModule. The
 * Hilt view-model factory creates one for each view model it builds and looks up that view model's
 * provider among the bindings these modules contribute.
 */
package com.cs.biodyapp.ui.activity;

import com.cs.biodyapp.viewmodel.DetailViewModelBindingModule;
import com.cs.biodyapp.viewmodel.ForumViewModelBindingModule;
import com.cs.biodyapp.viewmodel.GlobalViewModelBindingModule;
import com.cs.biodyapp.viewmodel.MeViewModelBindingModule;
import com.cs.biodyapp.viewmodel.PurchasesViewModelBindingModule;
import com.cs.biodyapp.viewmodel.SharedViewModelBindingModule;
import com.cs.biodyapp.viewmodel.SimpleVegetableListViewModelBindingModule;
import com.cs.biodyapp.viewmodel.SplashScreenViewModelBindingModule;
import com.cs.biodyapp.viewmodel.ThreadViewModelBindingModule;
import com.cs.biodyapp.viewmodel.ThreadViewModelKeyModule;
import com.cs.biodyapp.viewmodel.TodayViewModelBindingModule;

import dagger.Subcomponent;
import dagger.hilt.android.scopes.ViewModelScoped;

/**
 * The Hilt wrapper module exposes the providers gathered from the binding modules to the factory.
 * A ViewModelScoped binding is shared only within one view model instance, not across view models
 * of the same activity.
 */
@Subcomponent(
    modules = {
        DetailViewModelBindingModule.class,
        ForumViewModelBindingModule.class,
        GlobalViewModelBindingModule.class,
        dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
        SharedViewModelBindingModule.class,
        ThreadViewModelBindingModule.class,
        MeViewModelBindingModule.class,
        PurchasesViewModelBindingModule.class,
        SimpleVegetableListViewModelBindingModule.class,
        SplashScreenViewModelBindingModule.class,
        TodayViewModelBindingModule.class,
        ThreadViewModelKeyModule.class
    }
)
@ViewModelScoped
public abstract class ViewModelSubcomponent implements dagger.hilt.android.components.ViewModelComponent,
        dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint,
        dagger.hilt.internal.GeneratedComponent {
}
