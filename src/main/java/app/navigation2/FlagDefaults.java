/*
 * Single static switch whose enabled() returns true with no inputs or state.
 */
package app.navigation2;

public abstract class FlagDefaults {
    public static boolean enabled() { return true; }
}
