/*
 * Gives its subclass, ReminderDialog, Hilt field injection and a context wrapped for Hilt, as a
 * DialogFragment. On attach, the host context is wrapped once. The fragment's component is built
 * lazily and its fields are filled one time through ReminderDialogEntryPoint. getContext, the
 * layout inflater and the view-model factory then hand out the wrapped or Hilt-backed versions, so
 * code inside the dialog reaches this fragment's component. Re-attaching to a different activity
 * fails the check in onAttach.
 */
package com.cs.biodyapp.usl.fragment;

import dagger.hilt.internal.GeneratedComponentManager;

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
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * A dialog fragment with components injected by Hilt (via Dagger).
 */
abstract class HiltDialogBase extends DialogFragment implements GeneratedComponentManager {
    private ContextWrapper componentContext;
    /**
     * Volatile so the double-checked locking in componentManager publishes a fully built manager
     * to other threads.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;
    private boolean disableGetContextFix;

    private void initializeComponentContext() {
        // Only the first call does work, and both fields are set together from the same host
        // context, so later attaches reuse the first wrapper.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager componentManager() {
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
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Gives null before attach; after detach, the cached wrapper keeps being returned only
        // when disableGetContextFix was set at first attach.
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
     * Injects this dialog's fields once.
     */
    protected void inject() {
        // Both onAttach overloads call this, and with an activity host both run during one attach,
        // so this guard keeps injection to a single pass.
        if (injected) {
            return;
        }
        // The flag is set before the call, so a failing injection is not retried; the unchecked
        // cast expects this instance to be a ReminderDialog.
        injected = true;
        ((ReminderDialogEntryPoint) generatedComponent())
                .inject(UnsafeCasts.unsafeCast(this));
    }

    @CallSuper
    @MainThread
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Fails when the stored wrapper belongs to another activity, as happens when a retained
        // instance is attached to a new activity.
        Preconditions.checkState(
                componentContext == null
                        || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not"
                        + " be retained.");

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

    // Clones the inflater into the component context
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // Each call wraps the inflater anew rather than reusing componentContext, so inflated
        // views get a context tied to this fragment.
        LayoutInflater original = super.onGetLayoutInflater(savedInstanceState);
        return original.cloneInContext(
                FragmentComponentManager.createContextWrapper(original, this));
    }
}
