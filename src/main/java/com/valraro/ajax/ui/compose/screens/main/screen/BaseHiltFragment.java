/*
 * Gives a fragment a wrapped context and a lazily built component holder, and runs injection once
 * when the fragment attaches. Either onAttach overload wraps the base context and then calls
 * injectIfNeeded. That method takes the generated component from the holder and passes the
 * resolved owner to onScreenReady. getContext and the layout inflater hand out the same wrapper or
 * a context derived from it, and the ViewModel factory is wrapped by the Hilt helper.
 */
package com.valraro.ajax.ui.compose.screens.main.screen;

import app.main.screen.MainScreenCallback;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import managers.ComponentHolder;

import hiltinternal.GeneratedComponentManager;
import hiltinternal.HiltInjectorFactory;
import hiltinternal.Preconditions;

import hiltcontext.HiltContextUtils;

import hiltlifecycle.HiltViewModelFactories;

public abstract class BaseHiltFragment extends Fragment implements GeneratedComponentManager {
    private ContextWrapper contextWrapper;

    /**
     * This flag is set only inside initContext, so it can be true only once the wrapper exists,
     * and getContext uses it to choose between null and the wrapper.
     */
    private boolean contextReady;

    private final Object componentLock = new Object();

    /**
     * The field is volatile so that the unlocked first check in getComponentManager sees a fully
     * built holder, which makes createComponentManager run once per fragment.
     */
    private volatile ComponentHolder componentManager;

    /**
     * The flag is set before injection runs, so a later onAttach call through either overload
     * skips injection.
     */
    private boolean injected = false;

    /**
     * The constructor is package-private, so only classes in this package can subclass it.
     */
    BaseHiltFragment() {}

    /**
     * Wraps the fragment's base context once it is available.
     */
    private void initContext() {
        if (contextWrapper == null) {
            contextWrapper = ComponentHolder.create(
                    super.getContext(),
                    this);
            contextReady = HiltContextUtils.isHiltContext(super.getContext());
        }
    }

    public final ComponentHolder getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Creates the ComponentManager instance for this Fragment.
     */
    protected ComponentHolder createComponentManager() {
        return new ComponentHolder(this);
    }

    protected void injectIfNeeded() {
        if (!injected) {
            injected = true;
            ((MainScreenCallback) this.generatedComponent()).onScreenReady(
                    (MainScreenFragment)HiltInjectorFactory.resolveOwner(this));
        }
    }

    @Override
    public Context getContext() {
        // With no base context and no earlier wrapping, this returns null. If the wrapper was
        // already built, it is returned even when the base context is gone.
        if (super.getContext() == null && !contextReady) {
            return null;
        }

        initContext();

        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return HiltViewModelFactories.getFragmentViewModelFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Returns the generated component from the component manager.
     *
     * @return the generated component.
     */
    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        initContext();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);

        // Views inflated through this fragment get the context from createInflaterContext instead
        // of the plain inflater's context.
        return inflater.cloneInContext(
                ComponentHolder.createInflaterContext(inflater, this)
        );
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A retained fragment must not be attached to a different activity.
        Preconditions.checkState(
                contextWrapper == null || ComponentHolder.unwrapActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

        initContext();
        injectIfNeeded();
    }
}
