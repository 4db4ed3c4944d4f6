/*
 * Base class for the tickets-overview fragment that is injected during attach and hands out a
 * wrapped context. Both onAttach overloads build the wrapper through ensureContext() and then call
 * inject(). inject() casts the component from a lazily created ComponentHolder to
 * TicketsOverviewFragmentInjector and injects this fragment as a TicketsOverviewFragment.
 * getContext() returns the wrapper, onGetLayoutInflater() clones the inflater into a context
 * supplied by the holder, and the ViewModel factory is built from this fragment and the superclass
 * factory.
 */
package com.valraro.ajax.ui.xml.tickets.main;

import app.tickets.overview.TicketsOverviewFragmentInjector;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import managers.ComponentHolder;

import internal.GeneratedComponentManager;
import internal.HiltInjectorFactory;
import internal.Preconditions;

import contexts.HiltContextUtils;

import factories.HiltViewModelFactories;

public abstract class TicketsOverviewFragmentBase extends Fragment implements GeneratedComponentManager {

    private volatile ComponentHolder componentManager;

    private final Object componentLock = new Object();

    private boolean injected = false;



    private ContextWrapper contextWrapper;



    /**
     * This flag is assigned only with contextWrapper, so a true value means the wrapper is not
     * null.
     */
    private boolean fragmentNeedsContextFix;



    TicketsOverviewFragmentBase() {
    }



    private void ensureContext() {

        if (contextWrapper == null) {

            // Runs at most once per instance; it reads the host context as it is at that moment.
            contextWrapper = ComponentHolder.createContextWrapper(super.getContext(), this);
            fragmentNeedsContextFix = HiltContextUtils.isHiltContext(super.getContext());

        }

    }



    public final ComponentHolder getComponentManager() {

        if (componentManager == null) {
            // Double-checked locking: the volatile read avoids the lock after setup, and the check
            // inside componentLock keeps racing threads to a single holder.
            synchronized (componentLock) {

                if (componentManager == null) {
                    componentManager = createComponentManager();
                }

            }
        }

        return componentManager;

    }



    protected ComponentHolder createComponentManager() {

        return new ComponentHolder(this);

    }



    protected void inject() {

        if (!injected) {

            // The flag is set before the injector runs, so repeat attaches or a failed injection
            // never inject a second time.
            injected = true;

            final TicketsOverviewFragmentInjector injector = (TicketsOverviewFragmentInjector) generatedComponent();
            injector.inject((TicketsOverviewFragment) HiltInjectorFactory.cast(this));
        }

    }



    @Override
    public Context getContext() {

        // Example: before attach, the host context is null and the flag is false, so this returns
        // null. After an attach that set the flag, the cached wrapper is returned even once the
        // host context is gone.
        if (super.getContext() == null && !fragmentNeedsContextFix) {
            return null;
        }

        ensureContext();

        return contextWrapper;

    }



    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {

        return HiltViewModelFactories.createViewModelFactory(this, super.getDefaultViewModelProviderFactory());

    }



    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }



    @Override
    public void onAttach(final Context context) {

        super.onAttach(context);
        ensureContext();
        inject();

    }



    @Override
    public LayoutInflater onGetLayoutInflater(final Bundle savedInstanceState) {

        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // The context produced by createLayoutInflater() is used for the clone, so views inflated
        // through it see that context.
        return layoutInflater.cloneInContext(ComponentHolder.createLayoutInflater(layoutInflater, this));

    }



    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(final Activity activity) {

        super.onAttach(activity);

        final ContextWrapper contextWrapper = this.contextWrapper;

        // Since the wrapper is never replaced, an attach to a different activity is rejected here.
        // A first attach passes because the wrapper is still null.
        Preconditions.checkState(
                contextWrapper == null || ComponentHolder.unwrapActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        );

        ensureContext();

        inject();

    }

}
