/*
 * Injects dependencies into InjectActivity once, triggered by a listener that the constructor
 * registers for when the context becomes available. inject() casts the object returned by r() to
 * ActivityComponent and passes the activity to injectInjectActivity. r() delegates to a component
 * manager, and getComponentManager creates that manager on its first call and keeps it for later
 * calls. The default ViewModel factory is replaced by m80.a_2.a applied to the superclass factory.
 */
package com.valraro.ajax.app.activity;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.valraro.ajax.ui.xml.main.MainActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class Hilt_InjectActivity extends MainActivity implements o80.b_2 {
    private volatile ActivityComponentManager componentManager;
    private final Object lock = new Object();
    private boolean injected = false;

    Hilt_InjectActivity() {
        // The listener is registered during construction, so injection is hooked up before any
        // later lifecycle step can run.
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new h.b_2() {
            @Override
            public void a(Context context) {
                Hilt_InjectActivity.this.inject();
            }
        });
    }

    // Lazily creates the component manager with double-checked locking.
    public final ActivityComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.lock) {
                // The second null check inside the lock stops two threads that both saw null from
                // each creating a manager; the volatile field makes the stored manager visible to
                // other threads.
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    protected void inject() {
        // The flag limits injection to one run per instance, even if the listener fires again.
        if (!this.injected) {
            this.injected = true;
            ((ActivityComponent) r()).injectInjectActivity((InjectActivity) o80.d_2.a(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return m80.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object r() {
        // Calling r() may create the manager, and inject() relies on its result being castable to
        // ActivityComponent.
        return getComponentManager().r();
    }
}
