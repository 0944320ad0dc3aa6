/*
 * Activity base that injects GlobalActivity as soon as the activity's context becomes available.
 * The constructor registers a listener, the listener calls inject, and inject fetches the activity
 * component from a lazily created ActivityComponentManager, casts it to GlobalActivityEntryPoint
 * and passes this object. It also swaps in a view-model factory that can build Hilt view models.
 */
package com.cs.biodyapp.ui.activity;

import dagger.hilt.internal.GeneratedComponentManager;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

/**
 * Base class that lets Hilt inject GlobalActivity as soon as its context is available.
 */
public abstract class HiltGlobalActivity extends AppCompatActivity
    implements GeneratedComponentManager {
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  HiltGlobalActivity() {
    super();
    _initHiltInternal();
  }

  HiltGlobalActivity(int contentLayoutId) {
    super(contentLayoutId);
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Registered in the constructor so it is in place before onCreate, where AndroidX dispatches
    // context-available callbacks. Fields are therefore set before any subclass code that follows
    // super.onCreate.
    addOnContextAvailableListener(
        new OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context context) {
            inject();
          }
        });
  }

  public GeneratedComponentManager componentManager() {
    return getComponentManager();
  }

  public final ActivityComponentManager getComponentManager() {
    // Double-checked locking on a volatile field, so concurrent first calls share one manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory; view models that Hilt does not know about fall through to it.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (injected) {
      return;
    }
    injected = true;
    GlobalActivityEntryPoint entryPoint =
            (GlobalActivityEntryPoint) generatedComponent();
    entryPoint.injectGlobalActivity((GlobalActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
  }
}
