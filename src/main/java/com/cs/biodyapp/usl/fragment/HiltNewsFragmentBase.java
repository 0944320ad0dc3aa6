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
import androidx.annotation.LayoutRes;
import androidx.annotation.MainThread;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

/* Hilt for NewsFragment class */
public abstract class HiltNewsFragmentBase extends Fragment
        implements GeneratedComponentManager {
    /**
     * {@link FragmentComponentManager} of this Fragment, created on first use.
     */
    private volatile FragmentComponentManager componentManager;

    /**
     * Guards the lazy creation of componentManager. It is a private object, so no outside code can
     * hold this lock.
     */
    private final Object componentManagerLock = new Object();

    /**
     * ContextWrapper for this fragment, created when the fragment is attached.
     */
    private ContextWrapper componentContext;

    /**
     * When set, getContext() keeps returning the component context even if the
     * fragment has no context any more.
     *
     * @see FragmentGetContextFix for details.
     */
    private boolean disableGetContextFix;

    /**
     * Set before the injector runs, so the two onAttach overloads, which can both fire for one
     * attach, inject only once.
     */
    private boolean injected = false;

    HiltNewsFragmentBase() {
    }

    HiltNewsFragmentBase(@LayoutRes int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public Context getContext() {
        // Once detached, this returns null like a plain Fragment unless the flag read at first
        // attach is set.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    private void initializeComponentContext() {
        // The wrapper is built only on the first attach. Later calls and re-attaches reuse it,
        // along with the flag read alongside it.
        if (componentContext == null) {
            componentContext =
                    FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Returns the component manager of this fragment.
     */
    public GeneratedComponentManager componentManager() {
        // Delegates to getComponentManager(), so both accessors hand out the same lazily created
        // instance.
        return getComponentManager();
    }

    /**
     * Returns the component manager of this fragment, creating it on first use.
     */
    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking. This is correct only because the field is volatile, so other
        // threads never see a half-built manager.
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
     * Creates the component manager. This method can be overridden to return a different
     * component manager implementation.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }


    @CallSuper
    @MainThread
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The condition holds on the first attach or on a re-attach to the same activity. A
        // fragment moved to another activity would keep a wrapper around the old one.
        Preconditions.checkState(
                componentContext == null
                        || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        // The wrapper must exist before inject(), because getContext() returns it from then on.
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
        // Inflated views get a context wrapper tied to this fragment instead of the plain activity
        // inflater's context.
        return inflater.cloneInContext(FragmentComponentManager
                .createContextWrapper(inflater, this));
    }

    /**
     * Wraps the default factory so that Hilt view models can be created.
     */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Injects this fragment's dependencies once through the generated component.
     */
    protected void inject() {
        if (!injected) {
            // Set before the injector call, so a re-entrant onAttach cannot inject twice.
            injected = true;
            ((NewsFragmentInjector) generatedComponent())
                    .inject((NewsFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }
}
