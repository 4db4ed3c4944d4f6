/*
 * Public mutable static tag; starts equal to HiltKeys.tag but is a separate field.
 */
package app.hilt;

public abstract class HiltTags {
    public static String tag = "Pm.t";
}
