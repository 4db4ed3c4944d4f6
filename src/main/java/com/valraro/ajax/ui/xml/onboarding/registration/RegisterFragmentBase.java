/*
 * Base class for a registration-screen fragment that is injected on attach and supplies a wrapped
 * context. The onAttach overloads call ensureContext() and then inject(). inject() takes the
 * component from a lazily created ComponentHolder, casts it to RegisterFragmentInjector and
 * injects this fragment as a RegisterFragment. getContext() hands out the wrapper,
 * onGetLayoutInflater() clones the inflater into a context from the holder, and the default
 * ViewModel factory is wrapped with this fragment.
 */
package com.valraro.ajax.ui.xml.onboarding.registration;

import app.registration.RegisterFragmentInjector;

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

public abstract class RegisterFragmentBase extends Fragment implements GeneratedComponentManager {

    private volatile ComponentHolder componentManager;

    private final Object componentLock = new Object();

    private boolean injected = false;



    private ContextWrapper contextWrapper;



    /**
     * Assigned only inside ensureContext() together with the wrapper, so a true value always comes
     * with a non-null wrapper.
     */
    private boolean fragmentNeedsContextFix;



    RegisterFragmentBase() {
    }



    private void ensureContext() {

        if (contextWrapper == null) {

            // The null check above makes this run once per instance; later attaches reuse this
            // wrapper.
            contextWrapper = ComponentHolder.createContextWrapper(super.getContext(), this);
            fragmentNeedsContextFix = HiltContextUtils.isHiltContext(super.getContext());

        }

    }



    public final ComponentHolder getComponentManager() {

        // Double-checked locking: readers skip componentLock once the volatile field is set. The
        // inner check prevents duplicate holders when two threads arrive together.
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

            injected = true;

            final RegisterFragmentInjector injector = (RegisterFragmentInjector) generatedComponent();
            injector.inject((RegisterFragment) HiltInjectorFactory.cast(this));

        }

    }



    @Override
    public Context getContext() {

        // Null is returned only when the host context is missing and the flag is false. A flag set
        // by an earlier attach keeps the old wrapper available after detach.
        if (super.getContext() == null && !fragmentNeedsContextFix) {
            return null;
        }

        ensureContext();

        return contextWrapper;

    }



    @Override

    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {

        // This fragment and the superclass default factory are both handed to the factory builder.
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
        return layoutInflater.cloneInContext(ComponentHolder.createLayoutInflater(layoutInflater, this));

    }



    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(final Activity activity) {

        super.onAttach(activity);

        final ContextWrapper contextWrapper = this.contextWrapper;

        // Because the wrapper is never rebuilt, an attach to a different activity fails here. A
        // first attach passes because the wrapper is still null.
        Preconditions.checkState(
                contextWrapper == null || ComponentHolder.unwrapActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        );

        ensureContext();
        inject();

    }

}
