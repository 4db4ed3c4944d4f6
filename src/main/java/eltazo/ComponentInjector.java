/*
 * Declares the hook that supplies dependencies to a KotmSelectedPlayerFragment.
 */
package eltazo;

public interface ComponentInjector {
    void injectInto(KotmSelectedPlayerFragment kotmSelectedPlayerFragment);
}
