/*
 * isEnabled always returns true; no state or input changes it.
 */
package app.tickets.fragment;

public abstract class ProcessFlags {
    public static boolean isEnabled() {
        return true;
    }
}
