/*
 * Hilt-style base fragment that wraps its host context, creates its component manager lazily and
 * injects itself once as a TicketLayoutFragment through FragmentInjector. Both onAttach overloads
 * run super first, then ensureContext, then inject. The Activity overload also checks that a
 * repeated attach uses the activity already held. getContext and onGetLayoutInflater hand out
 * context wrappers bound to this fragment.
 */
package app.tickets.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base fragment that injects its dependencies when attached.
 */
public abstract class InjectedFragment extends Fragment implements GeneratedComponentManager {
    /**
     * Set once in ensureContext and never cleared, so a later attach keeps the first wrapper.
     * onAttach(Activity) uses it to find the activity this fragment is already bound to.
     */
    private ContextWrapper baseContext;
    /**
     * Volatile so the double-checked locking in getComponentManager gives other threads a fully
     * built manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * Read in ensureContext together with baseContext. When true, getContext keeps returning the
     * wrapper after the host context is gone.
     */
    private boolean disableGetContext;
    /**
     * Makes inject run at most once, even though both onAttach overloads call it.
     */
    private boolean injected = false;

    InjectedFragment() {
    }

    private void ensureContext() {
        if (this.baseContext == null) {
            this.baseContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * The outer null check avoids taking the lock on every call. The inner check stops two threads
     * from both creating a manager.
     */
    public final FragmentComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
     * The flag is set before the call, so a re-entrant call does nothing. The unchecked cast
     * requires this instance to be a TicketLayoutFragment and the component to implement
     * FragmentInjector.
     */
    protected void inject() {
        if (!this.injected) {
            this.injected = true;
            ((FragmentInjector) generatedComponent()).injectFragment((TicketLayoutFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // After detach, super.getContext() is null: with disableGetContext false the result is
        // null, with true the stored wrapper is returned.
        if (super.getContext() == null && !this.disableGetContext) {
            return null;
        }
        ensureContext();
        return this.baseContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public void onAttach(Context context) {
        // Super runs first so the host context exists before ensureContext reads it.
        super.onAttach(context);
        ensureContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.baseContext;
        boolean sameActivity = true;
        // On a first attach baseContext is null and the check passes. On a later attach to another
        // activity, checkState throws with this message.
        if (contextWrapper != null && FragmentComponentManager.findActivity(contextWrapper) != activity) {
            sameActivity = false;
        }
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        inject();
    }
}
