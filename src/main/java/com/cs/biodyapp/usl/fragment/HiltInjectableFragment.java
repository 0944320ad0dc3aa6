/*
 * Base fragment that plugs Hilt injection into the fragment lifecycle. Each onAttach wraps the
 * host context once in a component-aware wrapper and then calls inject. inject casts the component
 * to GardenDesignerEntryPoint and injects this instance as a GardenDesignerFragment, at most once
 * per instance. The component manager is built lazily under double-checked locking, and getContext
 * and the layout inflater both hand out the wrapped context so lookups reach this fragment's
 * component.
 */
package com.cs.biodyapp.usl.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.annotation.MainThread;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltInjectableFragment extends Fragment implements GeneratedComponentManager {
  // Lazy initialized via double-check locking.
  private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

  /**
   * Monitor used only by componentManager(), so the manager is created at most once even when
   * threads race.
   */
  private final Object componentManagerLock = new Object();

  /**
   * Set on the first attach or getContext call and never reset, which lets onAttach(Activity)
   * detect a second attach to a different activity.
   */
  private ContextWrapper componentContext;
  private boolean disableGetContextFix;

  // Only allow subclasses in the package to extend.
  HiltInjectableFragment() {}

  HiltInjectableFragment(@LayoutRes int contentLayoutId) {
    super(contentLayoutId);
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      // Uses super.getContext(), the raw host context; calling this class's getContext here would
      // recurse back into this method.
      componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(
          super.getContext(),
          this);
      // Read from the raw context too; the flag decides whether getContext returns null after
      // detaching.
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /** Creates the component manager. */
  protected dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // While detached the raw context is null, and unless the fix is disabled this returns null
    // rather than the wrapper cached from an earlier attach.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so Hilt-aware ViewModels can be created for this fragment.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  private boolean injected = false;
  protected void inject() {
    // The flag makes repeated attaches inject only once; the cast below requires this instance to
    // be a GardenDesignerFragment.
    if (!injected) {
      injected = true;
      ((GardenDesignerEntryPoint) this.generatedComponent()).injectGardenDesignerFragment(((GardenDesignerFragment) UnsafeCasts.unsafeCast(this)));
    }
  }

  @SuppressWarnings("deprecation")
  @Override
  @CallSuper
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // An existing wrapper must belong to the activity now attaching; re-attaching to another
    // activity fails here because the cached wrapper still points at the old one.
    Preconditions.checkState(wrappedContext == null ||
                dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    // The context is prepared before injection, so both are in place by the time onAttach returns.
    initializeComponentContext();
    inject();
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    // Same sequence as the Activity overload, without the check that the activity is unchanged.
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    final LayoutInflater original = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater around a component-aware wrapper, so views this fragment inflates see
    // its Hilt component.
    return original.cloneInContext(
        dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(original, this));
  }
}
