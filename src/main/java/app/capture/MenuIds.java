/*
 * Five static int fields in ascending order: the first three hold consecutive values, and so do
 * the last two.
 */
package app.capture;

public abstract class MenuIds {

    public static int menuA = 2131820544;
    public static int menuB = 2131820545;
    public static int menuC = 2131820546;
    public static int menuD = 2131820552;
    public static int menuE = 2131820553;
}
