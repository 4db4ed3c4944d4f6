/*
 * Holds one ShapeData for FULL_RECTANGLE, built at class load and shared by every caller.
 */
package camera;

public abstract class ShapeHolder {
    private static final ShapeData fullRectangle = new ShapeData(ShapeType.FULL_RECTANGLE);

    public static final ShapeData getFullRectangle() {
        return fullRectangle;
    }
}
