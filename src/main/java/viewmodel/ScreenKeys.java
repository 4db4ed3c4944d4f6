/*
 * Holds a public static tag string that is not final and can be reassigned.
 */
package viewmodel;

public abstract class ScreenKeys {
    public static String tag = "Ej.a";
}
