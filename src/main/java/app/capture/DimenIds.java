/*
 * Five static int fields with consecutive values, each one greater than the field before it.
 */
package app.capture;

public abstract class DimenIds {

    public static int dimenA = 2131034120;
    public static int dimenB = 2131034121;
    public static int dimenC = 2131034122;
    public static int dimenD = 2131034123;
    public static int dimenE = 2131034124;
}
