/*
 * Public mutable static tag; starts equal to ReleaseKeys.tag but is a separate field.
 */
package app.hilt;

public abstract class ReleaseTags {
    public static String tag = "Pm.p";
}
