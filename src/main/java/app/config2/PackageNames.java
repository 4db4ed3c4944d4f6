/*
 * Holds one public, mutable static string naming a package, shared by every caller.
 */
package app.config2;

public abstract class PackageNames {
	public static String packageName = "wk.p";
}
