/*
 * Injects the App instance once in onCreate, using a component built by AppComponentBuilder from a
 * context module wrapping this application. The manager is created together with the instance, but
 * the supplier builds the component only when the manager calls get().
 */
package com.valraro.ajax.app.application;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;

public abstract class Hilt_App extends Application implements o80.b_2 {
    private boolean injected = false;
    private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
            return AppComponentBuilder.builder().applicationContextModule(new n80.a_2(Hilt_App.this)).build();
        }
    });

    public final ApplicationComponentManager getComponentManager() {
        return this.componentManager;
    }

    protected void inject() {
        if (!this.injected) {
            this.injected = true;
            ((injection.AppInjector) r()).injectApp((App) o80.d_2.a(this));
        }
    }

    @Override
    public void onCreate() {
        // Injection runs before super.onCreate, so injected fields are already set when the base
        // onCreate runs.
        inject();
        super.onCreate();
    }

    @Override
    public final Object r() {
        return getComponentManager().r();
    }
}
