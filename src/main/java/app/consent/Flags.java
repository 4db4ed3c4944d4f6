/*
 * Flag check whose isEnabled always returns true, with no condition.
 */
package app.consent;

abstract public class Flags {
    public static boolean isEnabled() {
        return true;
    }
}
