package camera

/** A shape the SDK draws over the camera preview (written from its caller, ShapeHolder). */
class ShapeData(val type: ShapeType)
