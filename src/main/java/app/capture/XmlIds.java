/*
 * Two static int fields whose values differ by 256.
 */
package app.capture;

public abstract class XmlIds {

    public static int xmlA = 2130969001;
    public static int xmlB = 2130969257;
}
