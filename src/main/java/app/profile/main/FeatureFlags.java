/*
 * isEnabled returns true every time, with no condition checked.
 */
package app.profile.main;

public abstract class FeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
