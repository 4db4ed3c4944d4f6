/*
 * Public mutable static tag; starts equal to ScreenKeys.tag but is a separate field.
 */
package app.main.screen;

public abstract class ScreenTags {
    public static String tag = "Pj.p";
}
