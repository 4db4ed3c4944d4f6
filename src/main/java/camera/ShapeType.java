/*
 * Names the three shape kinds that a ShapeData can be built for.
 */
package camera;

public enum ShapeType {
    TRIANGLE,
    RECTANGLE,
    FULL_RECTANGLE
}
