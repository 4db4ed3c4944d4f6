/*
 * Holds one public, mutable static string naming a component, shared by every caller.
 */
package eltazo;

public abstract class ComponentNames {
	public static String componentName = "wm.u";
}
