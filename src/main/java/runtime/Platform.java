/*
 * Enumerates the four runtime targets that PlatformInfo compares against.
 */
package runtime;

public enum Platform {
    Jvm,
    Native,
    Browser,
    Node;
}
