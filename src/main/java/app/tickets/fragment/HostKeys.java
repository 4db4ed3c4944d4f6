/*
 * Holds a public static TAG string; it is not final, so any code can reassign it.
 */
package app.tickets.fragment;

public abstract class HostKeys {
    public static String TAG = "En.p";
}
