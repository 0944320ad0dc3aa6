/*
 * Sets up Hilt for a GalleryResultsFragment: each onAttach wraps the host context and then injects
 * the fragment through the GalleryResultsFragmentInjector entry point taken from its component.
 * The component manager is built lazily under a lock and backs generatedComponent, which inject
 * casts to that entry point. getContext and onGetLayoutInflater return contexts wrapped by
 * FragmentComponentManager, and the default ViewModel factory is routed through Hilt's fragment
 * factory. The first wrapper is kept, so attaching again to a different activity fails a state
 * check.
 */
package com.cs.biodyapp.usl.gallery;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * Base class that sets up the Hilt component and injects {@link GalleryResultsFragment} on attach.
 */
public abstract class HiltGalleryResultsFragmentBase extends Fragment implements GeneratedComponentManager {
  /**
   * Wrapped host context, created on first initialization and kept for the fragment's lifetime.
   */
  private ContextWrapper componentContext;

  /**
   * Marked volatile so a thread that skips the lock in componentManagerInternal sees a fully built
   * manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Set before the injection call so that when both onAttach overloads run, dependencies are
   * injected only once.
   */
  private boolean injected = false;

  /**
   * Read from the host context together with the wrapper; when true, getContext keeps returning
   * the wrapper after the host context is gone.
   */
  private boolean disableGetContextFix;

  HiltGalleryResultsFragmentBase(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  HiltGalleryResultsFragmentBase() {
    super();
  }

  public GeneratedComponentManager componentManager() {
    return componentManagerInternal();
  }

  // Creates the component manager lazily, once, under a lock.
  public final FragmentComponentManager componentManagerInternal() {
    // The outer check avoids locking once the manager exists; the inner check keeps two racing
    // threads from each creating one.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates the component manager.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManagerInternal().generatedComponent();
  }

  // While detached this returns null, unless the get-context fix is disabled.
  @Override
  public Context getContext() {
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    return localInflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(localInflater, this));
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((GalleryResultsFragmentInjector) generatedComponent()).injectGalleryResultsFragment((GalleryResultsFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @CallSuper
  @Override
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A repeated attach passes only if the stored wrapper belongs to this same activity.
    Preconditions.checkState(componentContext == null
        || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments "
        + "should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
