/*
 * Five static int fields, ascending in declared order; the last three hold consecutive values.
 */
package app.capture;

public abstract class BoolIds {

    public static int boolA = 2131165878;
    public static int boolB = 2131165883;
    public static int boolC = 2131165889;
    public static int boolD = 2131165890;
    public static int boolE = 2131165891;
}
