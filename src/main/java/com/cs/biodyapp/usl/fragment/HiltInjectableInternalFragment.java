/*
 * Package-private dialog-fragment base that plugs Hilt injection into the fragment lifecycle. Each
 * onAttach wraps the host context once in a component-aware wrapper and then calls inject. inject
 * casts the component to GardenDesignerPlantDialogInjector and injects this instance as a
 * GardenDesignerPlantDialog, at most once. The component manager is built lazily under
 * double-checked locking, and getContext and the layout inflater both expose the wrapped context.
 */
package com.cs.biodyapp.usl.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

abstract class HiltInjectableInternalFragment extends DialogFragment
    implements GeneratedComponentManager {
  // Lazy initialized via double-check locking.
  private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

  /**
   * Lock taken only in componentManager(), ensuring one manager per fragment even under concurrent
   * first calls.
   */
  private final Object componentManagerLock = new Object();

  /**
   * Created once and kept for the fragment's life, which is what the activity check in
   * onAttach(Activity) compares against.
   */
  private ContextWrapper componentContext;
  private boolean disableGetContextFix;

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext =
          dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(
              super.getContext(), this);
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
    if (super.getContext() == null && !disableGetContextFix) {
      // Detached fragments report a null context unless the fix flag is disabled, in which case
      // the old wrapper is returned.
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Lets Hilt-aware ViewModels be created through this fragment's default factory.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  private boolean injected = false;
  protected void inject() {
    // Guard against double injection across the two onAttach overloads; the cast requires this to
    // be a GardenDesignerPlantDialog.
    if (!injected) {
      injected = true;
      ((GardenDesignerPlantDialogInjector) this.generatedComponent()).inject(((GardenDesignerPlantDialog) UnsafeCasts.unsafeCast(this)));
    }
  }

  @SuppressWarnings("deprecation")
  @Override
  @CallSuper
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // Fails if a wrapper built for one activity is reused after attaching to a different one.
    Preconditions.checkState(wrappedContext == null ||
                dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    // Context is set up first, then members are injected.
    initializeComponentContext();
    inject();
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    // Same steps as the Activity overload, skipping the same-activity check.
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    final LayoutInflater original = super.onGetLayoutInflater(savedInstanceState);
    // The cloned inflater carries a component-aware context, so inflated views can reach this
    // fragment's component.
    return original.cloneInContext(
        dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(original, this));
  }
}
