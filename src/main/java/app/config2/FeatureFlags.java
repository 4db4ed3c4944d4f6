/*
 * Exposes a single static flag check whose answer is always true.
 */
package app.config2;

public abstract class FeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
