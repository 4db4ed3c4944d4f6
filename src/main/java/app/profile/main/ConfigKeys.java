/*
 * Exposes one public, mutable static string used as a configuration key.
 */
package app.profile.main;

public abstract class ConfigKeys {
    public static String configKey = "mk.r";
}
