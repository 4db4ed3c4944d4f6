/*
 * One public static, non-final string key with the same initial literal as ConfigKeys.key.
 */
package app.analytics3;

abstract public class PrefKeys {
    public static String key = "zb.a";
}
