/*
 * Base class for a fragment that receives its dependencies on attach and exposes a wrapped
 * context. Both onAttach overloads run ensureContext() before inject(). inject() casts the
 * component held by a lazily created ComponentHolder to OnboardingFragmentInjector and injects
 * this fragment as an OnboardingFragment. The getContext() and onGetLayoutInflater() overrides
 * route callers through the wrapper or the holder, and the ViewModel factory is built from this
 * fragment.
 */
package com.valraro.ajax.ui.xml.onboarding;

import login.OnboardingFragmentInjector;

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

public abstract class OnboardingFragmentBase extends Fragment implements GeneratedComponentManager {

    private volatile ComponentHolder componentManager;

    private final Object componentLock = new Object();

    private boolean injected = false;



    private ContextWrapper contextWrapper;



    /**
     * This flag is written only alongside contextWrapper, so a true value guarantees the wrapper
     * exists.
     */
    private boolean fragmentNeedsContextFix;



    OnboardingFragmentBase() {
    }



    private void ensureContext() {

        if (contextWrapper == null) {

            contextWrapper = ComponentHolder.createContextWrapper(super.getContext(), this);
            fragmentNeedsContextFix = HiltContextUtils.isHiltContext(super.getContext());

        }

    }



    public final ComponentHolder getComponentManager() {

        // The volatile field plus the second null check under componentLock ensure that only one
        // holder is ever created, even when several threads race.
        if (componentManager == null) {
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

            // The flag is set before injecting, so a second onAttach path, or a failure partway
            // through, never triggers a second injection.
            injected = true;

            final OnboardingFragmentInjector injector = (OnboardingFragmentInjector) generatedComponent();
            injector.inject((OnboardingFragment) HiltInjectorFactory.cast(this));

        }

    }



    @Override
    public Context getContext() {

        // Example: before any attach, the host context is null and the flag is false, so this
        // returns null. If an attach set the flag to true, the same call after detach returns the
        // cached wrapper.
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
        // The value returned by createLayoutInflater() becomes the clone's context, so views
        // inflated through this fragment see that context.
        return layoutInflater.cloneInContext(ComponentHolder.createLayoutInflater(layoutInflater, this));

    }



    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(final Activity activity) {

        super.onAttach(activity);

        final ContextWrapper contextWrapper = this.contextWrapper;

        // contextWrapper is set once and never replaced. Reattaching to another activity therefore
        // fails this check instead of leaving the wrapper tied to the old activity.
        Preconditions.checkState(
                contextWrapper == null || ComponentHolder.unwrapActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        );

        ensureContext();

        inject();

    }

}
