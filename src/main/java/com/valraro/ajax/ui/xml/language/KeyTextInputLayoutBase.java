/*
 * Base class for a text-input layout that injects its dependencies from its constructor.
 * Layout-editor previews are left out. On first use, getComponentManager() builds a
 * ComponentManager and keeps it. generatedComponent() reads the component from it, and inject()
 * casts that component to KeyTextInputLayoutInjector and passes it this view as a
 * KeyTextInputLayout. The injected flag makes repeat calls do nothing.
 */
package com.valraro.ajax.ui.xml.language;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputLayout;

import app.ui.error.KeyTextInputLayoutInjector;

import managers.ComponentManager;

import internal.GeneratedComponentManager;
import internal.HiltInjectorFactory;

public abstract class KeyTextInputLayoutBase extends TextInputLayout implements GeneratedComponentManager {

    private ComponentManager componentManager;

    private boolean injected;



    KeyTextInputLayoutBase(final Context context, final AttributeSet attrs, final int defStyleAttr) {

        super(context, attrs, defStyleAttr);

        // When isInEditMode() is true, no injection happens and no manager is created.
        if (!isInEditMode()) {
            inject();
        }

    }



    public final ComponentManager getComponentManager() {

        if (componentManager == null) {
            componentManager = createComponentManager();
        }

        return componentManager;

    }



    protected ComponentManager createComponentManager() {

        return new ComponentManager(this, false);

    }



    protected void inject() {

        if (!injected) {

            // The flag is marked before the injector runs, so a failure inside inject() is not
            // retried on a later call.
            injected = true;

            final KeyTextInputLayoutInjector injector = (KeyTextInputLayoutInjector) generatedComponent();
            // The Java cast throws ClassCastException unless the runtime object is a
            // KeyTextInputLayout.
            injector.inject((KeyTextInputLayout) HiltInjectorFactory.cast(this));

        }

    }



    @Override
    public final Object generatedComponent() {

        return getComponentManager().generatedComponent();

    }

}
