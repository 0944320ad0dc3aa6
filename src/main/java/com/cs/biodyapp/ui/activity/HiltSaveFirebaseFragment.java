/*
 * Fragment base that injects SaveFirebaseFragment on attach. Both onAttach overloads build, once,
 * a context wrapper around the host context tied to this fragment, then call inject, which casts
 * the fragment component to SaveFirebaseFragmentEntryPoint. getContext and onGetLayoutInflater
 * hand out that wrapper, so lookups through the fragment's context and its inflated views reach
 * the fragment component. The view-model factory is also replaced.
 */
package com.cs.biodyapp.ui.activity;

import dagger.hilt.internal.GeneratedComponentManager;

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
 * Base class that lets Hilt inject SaveFirebaseFragment when it is attached.
 */
public abstract class HiltSaveFirebaseFragment extends Fragment
    implements GeneratedComponentManager {
  private ContextWrapper componentContext;

  private volatile FragmentComponentManager componentManager;

  private boolean disableGetContextFix;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  HiltSaveFirebaseFragment() {
    super();
  }

  HiltSaveFirebaseFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void initializeComponentContext() {
    // Built only once. disableGetContextFix is set only here, so it can be true only after the
    // wrapper exists.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public GeneratedComponentManager componentManager() {
    return getComponentManager();
  }

  public final FragmentComponentManager getComponentManager() {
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
    return getComponentManager().generatedComponent();
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapperContext = componentContext;
    // A second attach is allowed only to the activity the wrapper was built for. A different
    // activity would leave the fragment holding the old activity's component, so the check fails
    // with IllegalStateException.
    dagger.hilt.internal.Preconditions.checkState(
        wrapperContext == null || FragmentComponentManager.findActivity(wrapperContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments "
            + "should not be retained.");
    // Runs after super.onAttach so super.getContext() is non-null when the wrapper is made. When
    // both overloads run for one attach, the null check and the injected flag make the second pass
    // a no-op.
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
  public Context getContext() {
    // Example: after detach, super.getContext() is null, so this returns null unless the fix is
    // disabled, in which case the earlier wrapper is returned.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated with this inflater get a context wrapper tied to this fragment.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (injected) {
      return;
    }
    injected = true;
    SaveFirebaseFragmentEntryPoint entryPoint =
            (SaveFirebaseFragmentEntryPoint) generatedComponent();
    entryPoint.injectSaveFirebaseFragment((SaveFirebaseFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
  }
}
