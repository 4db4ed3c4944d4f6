/*
 * Six static, non-final int fields declared in ascending value order, with two adjacent pairs and
 * no shared value.
 */
package app.capture;

public abstract class ColorIds {

    public static int colorA = 2131099735;
    public static int colorB = 2131099763;
    public static int colorC = 2131099764;
    public static int colorD = 2131099805;
    public static int colorE = 2131099806;
    public static int colorF = 2131099838;
}
