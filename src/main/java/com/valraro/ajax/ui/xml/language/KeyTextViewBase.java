/*
 * Base class for a text view that injects its own dependencies when constructed, except in
 * layout-editor previews. The constructor calls inject(), which reads the component through
 * getComponentManager() and generatedComponent(), casts it to KeyTextViewInjector and injects this
 * view as a KeyTextView. An injected flag keeps this to one run.
 */
package com.valraro.ajax.ui.xml.language;

import app.ui.error.KeyTextViewInjector;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import managers.ComponentManager;

import internal.GeneratedComponentManager;
import internal.HiltInjectorFactory;

public abstract class KeyTextViewBase extends AppCompatTextView implements GeneratedComponentManager {

    private ComponentManager componentManager;

    private boolean injected;



    KeyTextViewBase(final Context context, final AttributeSet attrs, final int defStyleAttr) {

        super(context, attrs, defStyleAttr);

        // Previews in the layout editor skip injection, so they never build the manager.
        if (!isInEditMode()) {
            inject();
        }

    }



    @Override
    public final Object generatedComponent() {

        return getComponentManager().generatedComponent();

    }



    public final ComponentManager getComponentManager() {

        // The manager is built on first use and reused after that, with no lock.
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

            // The flag is set first, so any repeat call returns without injecting again.
            injected = true;
            ((KeyTextViewInjector) generatedComponent()).inject((KeyTextView) HiltInjectorFactory.cast(this));

        }

    }

}
