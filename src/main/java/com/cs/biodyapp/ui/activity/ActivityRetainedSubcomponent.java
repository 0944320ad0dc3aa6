/*
 * Component that survives an activity's configuration changes. AppComponent creates it through
 * ActivityRetainedModule, and it is the parent of GlobalActivitySubcomponent and
 * ViewModelSubcomponent.
 */
package com.cs.biodyapp.ui.activity;

import com.cs.biodyapp.viewmodel.DetailViewModelKeyModule;
import com.cs.biodyapp.viewmodel.ForumViewModelKeyModule;
import com.cs.biodyapp.viewmodel.GlobalViewModelKeyModule;
import com.cs.biodyapp.viewmodel.MeViewModelKeyModule;
import com.cs.biodyapp.viewmodel.PrimaryViewModelKeyModule;
import com.cs.biodyapp.viewmodel.PurchasesViewModelKeyModule;
import com.cs.biodyapp.viewmodel.SecondaryViewModelKeyModule;
import com.cs.biodyapp.viewmodel.SharedViewModelKeyModule;
import com.cs.biodyapp.viewmodel.SimpleVegetableListViewModelKeyModule;
import com.cs.biodyapp.viewmodel.SplashScreenViewModelKeyModule;
import com.cs.biodyapp.viewmodel.TodayViewModelKeyModule;

import dagger.Subcomponent;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.scopes.ActivityRetainedScoped;

/**
 * Key modules here contribute the set of view-model classes Hilt may build, while the matching
 * binding modules live in ViewModelSubcomponent. A view model needs both to be served by the Hilt
 * factory. The lifecycle module and entry point supply the retained lifecycle, which lets scoped
 * bindings register callbacks for when the retained scope is cleared.
 */
@Subcomponent(
    modules = {
        GlobalActivityModule.class,
        ViewModelModule.class,
        DetailViewModelKeyModule.class,
        ForumViewModelKeyModule.class,
        GlobalViewModelKeyModule.class,
        dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
        SharedViewModelKeyModule.class,
        PrimaryViewModelKeyModule.class,
        MeViewModelKeyModule.class,
        PurchasesViewModelKeyModule.class,
        SimpleVegetableListViewModelKeyModule.class,
        SplashScreenViewModelKeyModule.class,
        TodayViewModelKeyModule.class,
        SecondaryViewModelKeyModule.class
    })
@ActivityRetainedScoped
public abstract class ActivityRetainedSubcomponent implements
        dagger.hilt.android.components.ActivityRetainedComponent,
        ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
        dagger.hilt.internal.GeneratedComponent {
    // Builder reached through the retained-component builder entry point on AppComponent; each
    // build yields a fresh retained component.
    @Subcomponent.Builder
    interface Builder extends dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
    }
}
