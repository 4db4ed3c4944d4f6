/*
 * Holds one public, non-final static tag string that callers can reassign.
 */
package app.config;

public abstract class LogTags {
    public static String logTag = "an.a";
}
