/*
 * Four static int fields in ascending order; only the second and third hold adjacent values.
 */
package app.capture;

public abstract class AnimatorIds {

    public static int animatorA = 2131427380;
    public static int animatorB = 2131427382;
    public static int animatorC = 2131427383;
    public static int animatorD = 2131427406;
}
