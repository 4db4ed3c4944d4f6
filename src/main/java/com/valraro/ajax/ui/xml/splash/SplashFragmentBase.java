/*
 * Base class for the splash fragment that performs its dependency injection during attach and
 * replaces the host context with a wrapper. Each onAttach overload calls ensureContext() first and
 * then inject(). inject() casts the component of a lazily created ComponentHolder to
 * SplashFragmentInjector and injects this fragment as a SplashFragment. getContext(),
 * onGetLayoutInflater() and the default ViewModel factory all draw on the wrapper or the holder.
 * Flags keep repeat calls from doing the work twice.
 */
package com.valraro.ajax.ui.xml.splash;

import app.update2.SplashFragmentInjector;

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

public abstract class SplashFragmentBase extends Fragment implements GeneratedComponentManager {

    private volatile ComponentHolder componentManager;

    private final Object componentLock = new Object();

    private boolean injected = false;



    private ContextWrapper contextWrapper;



    /**
     * This flag is true only if the wrapper was also built, since both are assigned in the same
     * step.
     */
    private boolean fragmentNeedsContextFix;



    SplashFragmentBase() {
    }



    private void ensureContext() {

        if (contextWrapper == null) {

            contextWrapper = ComponentHolder.createContextWrapper(super.getContext(), this);
            fragmentNeedsContextFix = HiltContextUtils.isHiltContext(super.getContext());

        }

    }



    public final ComponentHolder getComponentManager() {

        if (componentManager == null) {
            // Double-checked locking: the volatile field makes a finished holder visible without
            // locking. The repeat check under componentLock stops a second holder from being
            // created.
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

            injected = true;

            final SplashFragmentInjector injector = (SplashFragmentInjector) generatedComponent();
            // The Java cast fails with ClassCastException unless the concrete fragment is a
            // SplashFragment.
            injector.inject((SplashFragment) HiltInjectorFactory.cast(this));

        }

    }



    @Override
    public Context getContext() {

        // Null is returned only when there is no host context and the flag is false. Otherwise the
        // wrapper is created if needed and returned, even after detach.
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
        // The wrapper must exist before injection, so ensureContext() runs first.
        ensureContext();
        inject();

    }



    @Override
    public LayoutInflater onGetLayoutInflater(final Bundle savedInstanceState) {

        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return layoutInflater.cloneInContext(ComponentHolder.createLayoutInflater(layoutInflater, this));

    }



    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(final Activity activity) {

        super.onAttach(activity);

        final ContextWrapper contextWrapper = this.contextWrapper;

        // The wrapper is fixed at the first attach. A later attach to a different activity fails
        // this check, while a first attach passes because the wrapper is still null.
        Preconditions.checkState(
                contextWrapper == null || ComponentHolder.unwrapActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        );

        ensureContext();

        inject();

    }

}
