/*
 * isEnabled takes no input and always returns true.
 */
package app.config;

public abstract class FeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
