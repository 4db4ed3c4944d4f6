/*
 * Holds the same TAG string as HostKeys in a public, non-final static field.
 */
package app.tickets.fragment;

public abstract class HostTags {
    public static String TAG = "En.p";
}
