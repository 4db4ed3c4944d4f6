/*
 * Static flag holder whose enabled() returns true on every call.
 */
package app.hilt;

public abstract class DebugFlags {

    public static boolean enabled() {
        return true;
    }
}
