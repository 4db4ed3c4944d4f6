/*
 * Holds the same class-name string as HiltClassNameA, also publicly mutable.
 */
package app.webview;

public abstract class HiltClassNameB {
    public static String className = "Jn.h";
}
