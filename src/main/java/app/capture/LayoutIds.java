/*
 * Two static int fields whose values differ by exactly one.
 */
package app.capture;

public abstract class LayoutIds {

    public static int layoutA = 2130903047;
    public static int layoutB = 2130903048;
}
