/*
 * Base for an AndroidX fragment that takes part in Hilt's fragment component and injects
 * TutorialPageFragment on its first attach. onAttach wraps the host context, after which
 * getContext and the layout inflater hand out that wrapper, and then it injects once through
 * TutorialPageFragmentInjector. The FragmentComponentManager used by generatedComponent is created
 * lazily on first request, so onAttach has to run before anything that relies on the wrapper.
 * ViewModel creation goes through Hilt's default factory placed over the fragment's own factory.
 */
package com.cs.biodyapp.usl.fragment;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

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

public abstract class HiltTutorialPageFragmentBase extends Fragment
  implements GeneratedComponentManager {
  /**
   * Wrapper built from the host context on the first attach and reused by every later attach.
   */
  private ContextWrapper componentContext;

  /**
   * Volatile so the double-checked creation publishes a completely constructed manager to other
   * threads.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;
  private boolean disableGetContextFix;

  HiltTutorialPageFragmentBase() {}

  /**
   * The layout ID is handed to Fragment, whose default onCreateView then inflates that layout.
   */
  HiltTutorialPageFragmentBase(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Returns the manager held by hiltComponentManager as the interface type; the final method
   * returns the concrete type.
   */
  public GeneratedComponentManager componentManager() {
    return hiltComponentManager();
  }

  public final FragmentComponentManager hiltComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return hiltComponentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Without a host context and with the flag false, as before the first attach, this yields
    // null; with the flag set, the earlier wrapper is returned instead.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Injects the fragment through the generated Hilt component, once.
   */
  protected void inject() {
    if (!injected) {
      // Setting the flag first keeps injection to one attempt even when attach repeats or the
      // injector throws. The cast holds only for a concrete class of TutorialPageFragment.
      injected = true;
      ((TutorialPageFragmentInjector) generatedComponent())
        .injectTutorialPageFragment((TutorialPageFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A second attach under a different activity fails the check because the wrapper and its
    // component belong to the first activity.
    Preconditions.checkState(
      componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
      "onAttach called multiple times with different Context! Hilt Fragments should not be"
        + " retained.");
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
    // Inflated views get a wrapper around the inflater's context, so they can reach this
    // fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
