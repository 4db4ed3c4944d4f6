/*
 * Holds the same tag string as ScreenKeys in a public, non-final field.
 */
package viewmodel;

public abstract class ScreenTags {
    public static String tag = "Ej.a";
}
