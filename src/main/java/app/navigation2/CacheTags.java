/*
 * Public mutable static tag; starts equal to CacheKeys.tag but is a separate field.
 */
package app.navigation2;

public abstract class CacheTags {
    public static String tag = "Ph.v";
}
