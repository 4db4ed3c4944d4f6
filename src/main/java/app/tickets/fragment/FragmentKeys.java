/*
 * Holds a public static TAG string; it is not final, so any code can reassign it.
 */
package app.tickets.fragment;

public abstract class FragmentKeys {
    public static String TAG = "En.l";
}
