/*
 * Holds one public, mutable static string naming a resource, shared by every caller.
 */
package app.config2;

public abstract class ResourceNames {
	public static String resourceName = "wk.p";
}
