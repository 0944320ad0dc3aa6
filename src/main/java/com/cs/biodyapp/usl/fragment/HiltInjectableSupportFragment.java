/*
 * Public dialog-fragment base that plugs Hilt injection into the fragment lifecycle. Each onAttach
 * wraps the host context once in a component-aware wrapper and then calls inject. inject casts the
 * component to GardenAddPlantDialogInjector and injects this instance as a GardenAddPlantDialog,
 * at most once. The component manager is built lazily under double-checked locking and reached
 * through getComponentManager; componentManager() returns the same object typed as the interface.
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
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltInjectableSupportFragment extends DialogFragment
    implements GeneratedComponentManager {
  // Lazy initialized via double-check locking.
  private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

  /**
   * Lock used only inside getComponentManager, so concurrent first calls still yield a single
   * manager.
   */
  private final Object componentManagerLock = new Object();

  /**
   * Built once on first attach or getContext and kept afterwards; onAttach(Activity) checks that
   * it belongs to the attaching activity.
   */
  private ContextWrapper componentContext;
  private boolean disableGetContextFix;

  // Only allow subclasses in the package to extend.
  HiltInjectableSupportFragment() {}

  HiltInjectableSupportFragment(@LayoutRes int contentLayoutId) {
    super(contentLayoutId);
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext =
          dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(
              super.getContext(), this);
      // Read from the raw context; it controls whether getContext returns null while detached.
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public GeneratedComponentManager componentManager() {
    // Returns the same lazily built manager as getComponentManager, typed as the interface.
    return getComponentManager();
  }

  public final dagger.hilt.android.internal.managers.FragmentComponentManager getComponentManager() {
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
    return getComponentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    if (super.getContext() == null && !disableGetContextFix) {
      // Returns null while detached unless the fix flag is disabled, in which case the previously
      // built wrapper is returned.
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so ViewModels that need Hilt bindings can be created here.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  private boolean injected = false;
  protected void inject() {
    // Injects once per instance however many attaches occur; the cast requires this to be a
    // GardenAddPlantDialog.
    if (!injected) {
      injected = true;
      ((GardenAddPlantDialogInjector) this.generatedComponent()).inject(((GardenAddPlantDialog) UnsafeCasts.unsafeCast(this)));
    }
  }

  @SuppressWarnings("deprecation")
  @Override
  @CallSuper
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // A fragment retained and attached to a new activity fails here, because its cached wrapper
    // still refers to the old one.
    Preconditions.checkState(wrappedContext == null ||
                dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    // The wrapper is prepared before inject, so both are ready once onAttach returns.
    initializeComponentContext();
    inject();
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    // Same as the Activity overload minus the same-activity check.
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    final LayoutInflater original = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views receive a context wrapped around this fragment, giving them access to its
    // component.
    return original.cloneInContext(
        dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(original, this));
  }
}
