/*
 * Exposes a single static flag check whose answer is always true.
 */
package eltazo;

public abstract class HiltFlags {
	public static boolean isEnabled() {
		return true;
	}
}
