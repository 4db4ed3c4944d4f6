/*
 * isEnabled always returns true; no state or input changes it.
 */
package app.tickets.fragment;

public abstract class ViewFlags {
    public static boolean isEnabled() {
        return true;
    }
}
