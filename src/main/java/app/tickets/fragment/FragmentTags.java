/*
 * Holds the same TAG string as FragmentKeys in a public, non-final static field.
 */
package app.tickets.fragment;

public abstract class FragmentTags {
    public static String TAG = "En.l";
}
