/*
 * Holds one public, non-final static tag string that callers can reassign.
 */
package app.hilt;

public abstract class ReleaseKeys {
    public static String tag = "Pm.p";
}
