/*
 * Three static int fields holding consecutive values, one apart, in declared order.
 */
package app.capture;

public abstract class AttrIds {

    public static int attrA = 2130772010;
    public static int attrB = 2130772011;
    public static int attrC = 2130772012;
}
