package app.consent;

/**
 * One public static, non-final string key, initialised to the same literal as PrefKeysAlt.key.
 */
abstract public class PrefKeysHolder {
    public static String key = "zi.p";
}
