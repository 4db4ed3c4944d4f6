/*
 * Holds one public, non-final static tag string that callers can reassign.
 */
package app.main.screen;

public abstract class ScreenKeys {
    public static String tag = "Pj.p";
}
