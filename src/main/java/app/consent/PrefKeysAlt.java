/*
 * One public static, non-final string key that any caller may reassign.
 */
package app.consent;

abstract public class PrefKeysAlt {
    public static String key = "zi.p";
}
