/*
 * Injects the activity through a component manager that is created on first use, and manages an
 * optional view-model component over the activity's lifetime. The constructor registers a
 * context-available listener that calls inject, and the injected flag turns any later call into a
 * no-op. onCreate fetches the view-model component from the manager only when the application is a
 * GeneratedComponentManager, initializing it at most once, and onDestroy clears it.
 */
package com.valraro.ajax.app.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import components.ActivityComponent;
import contextaware.OnContextAvailableListener;
import factories.HiltViewModelFactories;
import generated.GeneratedComponentManager;
import generated.HiltInjectorFactory;
import app.home.DeepLinkActivity;
import managers.ActivityComponentManager;
import managers.ViewModelComponentHolder;

public abstract class BaseInjectActivity extends DeepLinkActivity implements GeneratedComponentManager {
    /**
     * Volatile so that the unlocked first read in getComponentManager sees a fully built manager
     * without taking the lock.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    private ViewModelComponentHolder viewModelComponent;

    /**
     * Registering in the constructor puts the listener in place before any context is dispatched,
     * so the injection call is not missed.
     */
    BaseInjectActivity() {
        addContextListener();
    }

    private void addContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    private void initViewModel() {
        if (!(getApplication() instanceof GeneratedComponentManager)) return;

        viewModelComponent = getComponentManager().getViewModelComponent();
        // Returns early when the holder reports it is already set up, so the creation extras are
        // applied only once.
        if (!viewModelComponent.needsInit()) return;

        viewModelComponent.initialize(getDefaultViewModelCreationExtras());
    }

    public final ActivityComponentManager getComponentManager() {
        // Double-checked locking: once the field is set, the outer test skips the lock, and the
        // inner test stops two threads that both saw null from each creating a manager.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }

        return componentManager;
    }

    /**
     * Default ComponentManager value creation.
     * Override to customize.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    protected void inject() {
        if (injected) return;
        // The flag is set before injection starts, so a repeated listener or subclass call returns
        // at once, even if the injection below throws.
        injected = true;

        ActivityComponent activityComponent = (ActivityComponent) generatedComponent();

        activityComponent.inject((InjectActivity) HiltInjectorFactory.resolve(this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return HiltViewModelFactories.getInstance(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViewModel();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Still null when initViewModel returned early because the application is not a
        // GeneratedComponentManager.
        if (viewModelComponent != null) {
            viewModelComponent.clear();
        }
    }
}
