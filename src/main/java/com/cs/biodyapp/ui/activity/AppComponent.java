/*
 * Root singleton component built by HiltAnalyticsApp. Through ActivityRetainedModule and
 * ServiceModule it is the parent of the retained and notification service components, and its
 * builder entry points let the Hilt managers create them. AnalyticsAppEntryPoint lets the
 * application inject itself, and the context-fix entry point supplies the flag that
 * HiltSaveFirebaseFragment reads.
 */
package com.cs.biodyapp.ui.activity;

import dagger.Component;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;

import javax.inject.Singleton;

import app.di.AppModule;
import notify.NotifyComponent;

@Component(
    modules = {
        ActivityRetainedModule.class,
        ServiceModule.class,
        AppModule.class,
        dagger.hilt.android.internal.modules.ApplicationContextModule.class,
        dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
    })
@Singleton
public abstract class AppComponent implements
        NotifyComponent,
        AnalyticsAppEntryPoint,
        FragmentGetContextFix.FragmentGetContextFixEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        ServiceComponentManager.ServiceComponentBuilderEntryPoint,
        dagger.hilt.components.SingletonComponent,
        dagger.hilt.internal.GeneratedComponent {
}
