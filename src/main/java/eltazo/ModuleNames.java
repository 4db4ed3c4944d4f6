/*
 * Holds one public, mutable static string naming a module, shared by every caller.
 */
package eltazo;

public abstract class ModuleNames {
	public static String moduleName = "wm.u";
}
