/*
 * Injects MyFirebaseMessageService once in onCreate by casting the object returned by r() to
 * ServiceComponent. r() delegates to a ServiceComponentManager, which getComponentManager creates
 * under a lock on its first call, so the first inject() triggers that creation.
 */
package com.valraro.ajax.app.service;

import com.google.firebase.messaging.FirebaseMessagingService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

public abstract class Hilt_MyFirebaseMessageService extends FirebaseMessagingService implements o80.b_2 {
    private volatile ServiceComponentManager componentManager;
    private final Object lock = new Object();
    private boolean injected = false;

    Hilt_MyFirebaseMessageService() {}

    @Override
    public void onCreate() {
        // Injecting before super.onCreate means injected fields are set before the base service's
        // onCreate runs.
        inject();
        super.onCreate();
    }

    @Override
    public final Object r() {
        return getComponentManager().r();
    }

    // Lazily creates the component manager with double-checked locking.
    public final ServiceComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.lock) {
                // Rechecking inside the lock keeps a second thread from replacing a manager
                // another thread has just created.
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected ServiceComponentManager createComponentManager() {
        return new ServiceComponentManager(this);
    }

    protected void inject() {
        if (!this.injected) {
            // The flag is set before injecting, so any repeated call to inject() skips injection.
            this.injected = true;
            ((ServiceComponent) r()).injectMyFirebaseMessageService((MyFirebaseMessageService) o80.d_2.a(this));
        }
    }
}
