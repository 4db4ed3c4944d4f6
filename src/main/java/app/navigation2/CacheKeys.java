/*
 * Holds one public, non-final static tag string that callers can reassign.
 */
package app.navigation2;

public abstract class CacheKeys {
    public static String tag = "Ph.v";
}
