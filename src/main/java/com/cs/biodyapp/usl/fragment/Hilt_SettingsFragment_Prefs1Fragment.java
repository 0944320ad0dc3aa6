/*
 * Gives SettingsFragment.Prefs1Fragment a component-wrapped context and injects it once, on its
 * first attach. The component manager is built lazily under a lock and backs generatedComponent,
 * which inject casts to Prefs1FragmentInjector. getContext, the layout inflater and the default
 * view model factory all go through that component, so views and view models made here see the
 * fragment's bindings. Both onAttach overloads call initializeComponentContext before inject, so
 * the wrapper exists when injection runs.
 */
package com.cs.biodyapp.usl.fragment;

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
import androidx.preference.PreferenceFragmentCompat;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Base class that gives SettingsFragment.Prefs1Fragment injection and a component-wrapped context;
 * it extends PreferenceFragmentCompat, unlike the others.
 */
public abstract class Hilt_SettingsFragment_Prefs1Fragment extends PreferenceFragmentCompat implements GeneratedComponentManager {
  private ContextWrapper componentContext;
  private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
  private final Object componentManagerLock = new Object();
  private boolean injected = false;
  /**
   * Read once, together with the wrapper; unless it is set, getContext answers null after detach
   * instead of the kept wrapper.
   */
  private boolean disableGetContextFix;

  Hilt_SettingsFragment_Prefs1Fragment() {
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public GeneratedComponentManager componentManager() {
    return componentManagerInternal();
  }

  public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManagerInternal() {
    if (componentManager == null) {
      // The volatile field lets later calls skip the lock, and the second null check under the
      // lock keeps two threads from building two managers.
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates the component manager. Subclasses may override this to supply another manager.
   */
  protected dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManagerInternal().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Detached fragment: super gives null, and unless the fix is disabled the wrapper, which
    // outlives the attach, is hidden.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    // Both onAttach overloads call inject, so the flag keeps the fields from being injected twice.
    if (!injected) {
      injected = true;
      ((Prefs1FragmentInjector) generatedComponent()).inject(
          (SettingsFragment.Prefs1Fragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // The wrapper from the first attach is kept, so any later attach must be to the same activity
    // or this check throws.
    Preconditions.checkArgument(
        wrappedContext == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated by this fragment get a wrapped context as well, so they can reach the
    // fragment's component.
    return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
