/*
 * Activity base that injects LoginActivity once its context is available. A listener added in each
 * constructor calls inject, which reads the activity component from a lazily built
 * ActivityComponentManager, casts it to LoginActivityEntryPoint and passes this object. The
 * default view-model factory is replaced so Hilt view models can be created.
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
 * Base class that lets Hilt inject LoginActivity as soon as its context is available.
 */
public abstract class HiltLoginActivity extends AppCompatActivity
    implements GeneratedComponentManager {
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  HiltLoginActivity() {
    super();
    _initHiltInternal();
  }

  HiltLoginActivity(int contentLayoutId) {
    super(contentLayoutId);
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Added during construction, before onCreate dispatches context-available callbacks, so
    // injection precedes a subclass's own code after super.onCreate.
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
    // Volatile field plus lock: only one manager is created, even under concurrent first calls.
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
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    // The flag makes a second callback a no-op. The later cast assumes this object is a
    // LoginActivity and throws ClassCastException otherwise.
    if (injected) {
      return;
    }
    injected = true;
    LoginActivityEntryPoint entryPoint =
            (LoginActivityEntryPoint) generatedComponent();
    entryPoint.injectLoginActivity((LoginActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
  }
}
