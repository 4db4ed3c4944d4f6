/*
 * Feature check whose isEnabled always returns true, with no condition.
 */
package app.analytics3;

abstract public class FeatureToggle {
    public static boolean isEnabled() {
        return true;
    }
}
