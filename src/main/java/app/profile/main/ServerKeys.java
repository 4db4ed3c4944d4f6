/*
 * Exposes one public, mutable static string, holding the same text as ConfigKeys.
 */
package app.profile.main;

public abstract class ServerKeys {
    public static String serverKey = "mk.r";
}
