/*
 * Base class for a button view that injects its own dependencies when it is constructed, except in
 * layout-editor previews. inject() takes the lazily created component, casts it to
 * KeyButtonInjector and passes it this view cast to KeyButton. A flag limits injection to one run
 * per instance.
 */
package com.valraro.ajax.ui.xml.language;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.f_2;

import app.ui.error.KeyButtonInjector;

import managers.ComponentManager;

import internal.GeneratedComponentManager;
import internal.HiltInjectorFactory;

public abstract class KeyButtonBase extends f_2 implements GeneratedComponentManager {

    private ComponentManager component;

    private boolean injected;



    KeyButtonBase(final Context context, final AttributeSet attrs, final int defStyleAttr) {

        super(context, attrs, defStyleAttr);

        // Editor previews skip injection, so no component manager is built for them.
        if (!isInEditMode()) {
            inject();
        }

    }



    public final ComponentManager getComponentManager() {

        if (component == null) {
            component = createComponentManager();
        }

        return component;

    }



    protected ComponentManager createComponentManager() {

        return new ComponentManager(this, false);

    }



    protected void inject() {

        if (!injected) {

            // The flag is set before injecting, so any later call returns at once, including one
            // made while injection is still running.
            injected = true;
            ((KeyButtonInjector) generatedComponent()).inject((KeyButton) HiltInjectorFactory.cast(this));

        }

    }



    @Override
    public final Object generatedComponent() {

        return getComponentManager().generatedComponent();

    }

}
