/*
 * Injects PlaybackService once in onCreate through the PlaybackServiceComponent obtained from r().
 * r() delegates to a ServiceComponentManager that getComponentManager creates lazily under a lock,
 * so the component is available the first time injection needs it.
 */
package com.valraro.ajax.radio;

import androidx.media3.session.MediaLibraryService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

public abstract class Hilt_PlaybackService extends MediaLibraryService implements o80.b_2 {
    private volatile ServiceComponentManager componentManager;
    private final Object lock = new Object();
    private boolean injected = false;

    Hilt_PlaybackService() {}

    protected void inject() {
        if (!this.injected) {
            this.injected = true;
            ((PlaybackServiceComponent) r()).injectPlaybackService((PlaybackService) o80.d_2.a(this));
        }
    }

    @Override
    public void onCreate() {
        // Injection comes before super.onCreate, so the base media service's setup already sees
        // injected fields.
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
                if (this.componentManager == null) {
                    // This runs at most once per instance, because the second check under the lock
                    // skips creation once a manager is stored.
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected ServiceComponentManager createComponentManager() {
        // Being protected, this factory method lets a subclass supply a different manager.
        return new ServiceComponentManager(this);
    }
}
