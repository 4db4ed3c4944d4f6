/*
 * A single mutable static int field, read through the class name.
 */
package app.capture;

public abstract class RawIds {

    public static int rawA = 2131951616;
}
