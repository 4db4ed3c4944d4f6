/*
 * Holds one public static, non-final string key that any code in the program can reassign.
 */
package app.analytics3;

abstract public class ConfigKeys {
    public static String key = "zb.a";
}
