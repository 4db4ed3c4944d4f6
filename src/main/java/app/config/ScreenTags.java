/*
 * Same shape as LogTags: one reassignable static string with the same initial value.
 */
package app.config;

public abstract class ScreenTags {
    public static String screenTag = "an.a";
}
