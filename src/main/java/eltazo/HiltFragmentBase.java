/*
 * Abstract fragment base that gives Hilt a wrapped context and injects a KotmVotingFragment once.
 * ensureContext lazily wraps the host context and records whether the host is a Hilt context.
 * getComponentManager creates the holder once under a lock. inject goes through the generated
 * component cast to FragmentInjector. Both onAttach overloads wrap first and then inject, and the
 * inflater and ViewModel factory are routed through Hilt helpers.
 */
package eltazo;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.hiltcontext.HiltContextUtils;

import app.hiltlifecycle.HiltViewModelFactories;

import app.hiltcomponent.ComponentHolder;

import app.hiltinternal.GeneratedComponentManager;
import app.hiltinternal.HiltInjectorFactory;
import app.hiltinternal.Preconditions;

public abstract class HiltFragmentBase extends Fragment implements GeneratedComponentManager {
    private ContextWrapper contextWrapper;
    /**
     * Set when the host context is a Hilt context. It lets getContext return the wrapper after
     * super.getContext() has become null.
     */
    private boolean attached;

    /**
     * Declared volatile so the unlocked first check sees a completely constructed holder.
     */
    private volatile ComponentHolder componentManager;

    private final Object componentLock = new Object();

    private boolean injected = false;
    
    HiltFragmentBase() {}
    
    /**
     * Runs its body only while no wrapper exists, so the first host context wins.
     */
    private void ensureContext() {
        if (contextWrapper == null) {
            contextWrapper = ComponentHolder.createContextWrapper(super.getContext(), this);
            attached = HiltContextUtils.isHiltContext(super.getContext());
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

    protected ComponentHolder createComponentManager() {
        return new ComponentHolder(this);
    }

    /**
     * The injected flag guards against a second injection when both onAttach overloads run.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            ((FragmentInjector) generatedComponent()).injectFragment((KotmVotingFragment) HiltInjectorFactory.injectorFor(this));
        }
    }

    /**
     * Gives null before attach for a host that is not a Hilt context. Otherwise it gives the
     * wrapper, building it on demand.
     */
    @Override
    public Context getContext() {
        if (super.getContext() == null && !attached) {
            return null;
        }
        ensureContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return HiltViewModelFactories.wrap(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }
    
    @Override
    public void onAttach(Context context) {
        // super.onAttach(Context) may call onAttach(Activity). Because of the injected flag, the
        // pair injects only once.
        super.onAttach(context);
        ensureContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutinflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone uses the ComponentHolder-supplied context, so views inflated here see that
        // context instead of the raw host.
        return layoutinflater.cloneInContext(ComponentHolder.createLayoutInflater(layoutinflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextwrapper = contextWrapper;
        // Rejects attaching to a different activity once a wrapper exists. The same activity, or
        // no wrapper yet, passes the check.
        Preconditions.checkState(
                contextwrapper == null
                        || ComponentHolder.getActivity(contextwrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        ensureContext();
        inject();
    }
}
