/*
 * isEnabled is fixed to return true, so every check on it passes.
 */
package ticket.share2;

public abstract class FeatureToggle {
    public static boolean isEnabled() {
        return true;
    }
}
