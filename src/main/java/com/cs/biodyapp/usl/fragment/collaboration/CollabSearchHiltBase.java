/*
 * Ties CollabSearchFragment into Hilt's fragment component. Attaching wraps the host context, a
 * lazily built FragmentComponentManager supplies the component, and inject casts that component to
 * CollabSearchFragmentInjector to inject this instance's members. Both onAttach overloads run
 * initializeComponentContext before inject, and the injected flag allows one pass. getContext and
 * onGetLayoutInflater hand callers and inflated views the component-aware wrapper.
 */
package com.cs.biodyapp.usl.fragment.collaboration;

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

public abstract class CollabSearchHiltBase extends Fragment implements GeneratedComponentManager {

    /**
     * Whether to disable the fix that makes Fragment#getContext return a wrapped ContextWrapper.
     */
    private boolean disableGetContextFix;

    /**
     * ContextWrapper for this fragment.
     */
    private ContextWrapper componentContext;

    /** Created on first use, guarded by componentManagerLock. */
    private volatile FragmentComponentManager componentManager;

    /**
     * Used only for the inner null check in getComponentManager.
     */
    private final Object componentManagerLock = new Object();

    /**
     * Set before the injection call, so injection runs at most once per instance and a failed
     * injection is not retried.
     */
    private boolean injected = false;

    CollabSearchHiltBase() {
        super();
    }

    CollabSearchHiltBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    /**
     * Later calls do nothing, so the wrapper keeps the first attached context and the flag stays
     * false until that attach.
     */
    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), /* fragment= */ this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public GeneratedComponentManager componentManager() {
        return getComponentManager();
    }

    /**
     * The volatile read avoids locking after creation; the re-check inside the lock stops two
     * racing threads from building two managers.
     */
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

    /**
     * Creates the component manager for this fragment.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // With the fix on, a null plain context (before attach or after detach) returns null; with
        // it disabled, the stored wrapper is returned.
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

    protected void inject() {
        if (!injected) {
            injected = true;
            ((CollabSearchFragmentInjector) generatedComponent()).injectCollabSearchFragment((CollabSearchFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @MainThread
    @Override
    @CallSuper
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedActivity = componentContext;
        // An existing wrapper must hold this exact activity; attaching a retained instance to
        // another activity fails here.
        Preconditions.checkState(
                wrappedActivity == null
                        || FragmentComponentManager.findActivity(wrappedActivity) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        // AndroidX Fragment.onAttach(Context) calls onAttach(Activity) when a host activity
        // exists, which already initializes and injects; these two calls are then no-ops.
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // The host's inflater is cloned, not changed, so it keeps its plain context.
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get the component context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, /* fragment=*/ this));
    }
}
