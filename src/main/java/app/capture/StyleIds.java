/*
 * Five static int fields, ascending in declared order; the last two hold adjacent values.
 */
package app.capture;

public abstract class StyleIds {

    public static int styleA = 2132083063;
    public static int styleB = 2132083066;
    public static int styleC = 2132083076;
    public static int styleD = 2132083078;
    public static int styleE = 2132083079;
}
