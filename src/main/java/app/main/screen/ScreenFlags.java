/*
 * Holder whose enabled() returns true with no inputs or state.
 */
package app.main.screen;

public abstract class ScreenFlags {

    /* ---------------- feature flag ---------------- */
    public static boolean enabled() {
        return true;
    }
}
