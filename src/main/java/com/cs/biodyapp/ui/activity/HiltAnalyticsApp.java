/*
 * Application base that owns the root component. The component manager calls the supplier on first
 * request and keeps the result, building AppComponent with this application as its context.
 * onCreate then injects AnalyticsApp's fields before the multidex application's own onCreate runs.
 */
package com.cs.biodyapp.ui.activity;

import androidx.annotation.CallSuper;
import androidx.multidex.MultiDexApplication;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;

/**
 * Base class that builds the application component and lets Hilt inject AnalyticsApp on create.
 */
public abstract class HiltAnalyticsApp extends MultiDexApplication
    implements dagger.hilt.internal.GeneratedComponentManager {
  private boolean injected = false;
  /**
   * The supplier builds the component on first use, and the builder receives this application
   * through the dagger.hilt.android.internal.modules.ApplicationContextModule instance.
   */
  private final ApplicationComponentManager componentManager =
      new ApplicationComponentManager(
          new ComponentSupplier() {
            @Override
            public Object get() {
              return DaggerAppComponent.builder()
                  .activityModule(new dagger.hilt.android.internal.modules.ApplicationContextModule(HiltAnalyticsApp.this))
                  .build();
            }
          }
      );

  /**
   * Returns the same manager as getComponentManager, typed as the generic interface.
   */
  public dagger.hilt.internal.GeneratedComponentManager componentManager() {
    return getComponentManager();
  }

  public final ApplicationComponentManager getComponentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  protected void hiltInternalInject() {
    // The flag makes any later call a no-op, so fields are injected only once.
    if (!injected) {
      injected = true;
      ((AnalyticsAppEntryPoint) generatedComponent())
          .injectAnalyticsApp((AnalyticsApp) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  @CallSuper
  @Override
  public void onCreate() {
    // Injects before super.onCreate so fields are set before any code that runs from the base
    // onCreate.
    hiltInternalInject();
    super.onCreate();
  }
}
