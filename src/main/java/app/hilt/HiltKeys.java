/*
 * Holds one public, non-final static tag string that callers can reassign.
 */
package app.hilt;

public abstract class HiltKeys {
    public static String tag = "Pm.t";
}
