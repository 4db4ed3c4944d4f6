/*
 * Holds a class-name string in a public, mutable static field.
 */
package app.webview;

public abstract class HiltClassNameA {
    public static String className = "Jn.h";
}
