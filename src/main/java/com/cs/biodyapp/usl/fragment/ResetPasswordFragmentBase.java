/*
 * Base for a Hilt-injected Fragment that creates its dependency component lazily and injects
 * members once on the first attach. Each onAttach overload wraps the host context first and then
 * calls inject, which casts the component to ResetPasswordFragmentEntryPoint and injects this
 * instance. getContext and the layout inflater expose the wrapped context, so subclass views and
 * view models resolve against the same component. componentManager exposes the same manager as a
 * GeneratedComponentManager.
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
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class ResetPasswordFragmentBase extends Fragment
        implements GeneratedComponentManager {

    ResetPasswordFragmentBase() {
        super();
    }

    /**
     * Hands the layout id to Fragment, which inflates it as the default view.
     */
    ResetPasswordFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    /**
     * Null until the first attach; after that, the same wrapper is returned for the fragment's
     * lifetime.
     */
    private ContextWrapper componentContext;
    /**
     * Captured together with the wrapper; when true, getContext skips the null return for a
     * detached fragment.
     */
    private boolean disableGetContextFix;

    /**
     * Builds the wrapper only once, so repeated attaches keep the first host's wrapper.
     */
    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext =
                    dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * volatile so a manager assigned inside the lock is seen fully built by threads that read it
     * without the lock.
     */
    private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();

    /**
     * Returns the lazily built manager, typed as the general interface.
     */
    public GeneratedComponentManager componentManager() {
        return fragmentComponentManager();
    }

    public final dagger.hilt.android.internal.managers.FragmentComponentManager fragmentComponentManager() {
        // Double-checked locking: the outer test avoids locking after creation, and the inner test
        // keeps two racing threads from each creating a manager.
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
     * Creates a new component manager that should be returned from {@link #fragmentComponentManager()}.
     */
    protected dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return fragmentComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Mirrors Fragment.getContext by returning null when detached, unless the flag read from
        // the host disabled that.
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
     * Needed because androidx's onAttach(Context) calls onAttach(Activity) for activity hosts, so
     * both overloads run on one attach and would otherwise inject twice.
     */
    private boolean injected = false;
    protected void inject() {
        if (!injected) {
            injected = true;
            ResetPasswordFragmentEntryPoint injector = (ResetPasswordFragmentEntryPoint) generatedComponent();
            injector.injectResetPasswordFragment(UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedContext = componentContext;
        // Fails fast when the wrapper already belongs to another activity, since
        // initializeComponentContext never replaces it.
        Preconditions.checkState(
                wrappedContext == null
                        || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrappedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone carries a context wrapped for this fragment, so inflated views can look up the
        // fragment's component.
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
