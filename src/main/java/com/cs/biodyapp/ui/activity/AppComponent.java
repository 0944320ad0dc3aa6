package com.cs.biodyapp.ui.activity;

import dagger.Component;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager;
import dagger.hilt.android.internal.managers.ServiceComponentManager;

import javax.inject.Singleton;

import app.di.AppModule;
import notify.NotifyComponent;

/**
 * Root singleton component built by HiltAnalyticsApp. The application casts its component to
 * AnalyticsAppEntryPoint, so that interface must remain implemented here.
 */
@Component(
    modules = {
        ActivityRetainedModule.class,
        ServiceModule.class,
        AppModule.class,
        y8.b_2.class,
        dagger.hilt.android.flags.a_2.class,
    })
@Singleton
public abstract class AppComponent implements
        NotifyComponent,
        AnalyticsAppEntryPoint,
        FragmentGetContextFix.FragmentGetContextFixEntryPoint,
        ActivityRetainedComponentManager.ActivityRetainedComponentBuilderEntryPoint,
        ServiceComponentManager.ServiceComponentBuilderEntryPoint,
        z8.a_2,
        a9.a_2 {
}
