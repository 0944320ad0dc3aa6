/*
 * Activity base that injects TakeSocialPhotoActivity once its context is available. Each
 * constructor adds a listener that calls inject, which takes the activity component from a lazily
 * built ActivityComponentManager, casts it to TakeSocialPhotoEntryPoint and passes this object. It
 * also replaces the default view-model factory so Hilt view models can be created.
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
 * Base class that lets Hilt inject TakeSocialPhotoActivity as soon as its context is available.
 */
public abstract class HiltTakeSocialPhotoActivity extends AppCompatActivity
    implements GeneratedComponentManager {
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  HiltTakeSocialPhotoActivity() {
    super();
    _initHiltInternal();
  }

  HiltTakeSocialPhotoActivity(int contentLayoutId) {
    super(contentLayoutId);
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Added during construction, before onCreate dispatches context-available callbacks, so
    // injected fields exist before subclass code that follows super.onCreate.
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
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // Checked again inside the lock so only one manager is ever stored in the volatile field.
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
    // Hilt view models come from the wrapped factory; others fall back to the default one.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    // The flag keeps injection to one time. The cast below throws ClassCastException if this
    // object is not a TakeSocialPhotoActivity.
    if (injected) {
      return;
    }
    injected = true;
    TakeSocialPhotoEntryPoint entryPoint =
            (TakeSocialPhotoEntryPoint) generatedComponent();
    entryPoint.injectTakeSocialPhotoActivity((TakeSocialPhotoActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
  }
}
