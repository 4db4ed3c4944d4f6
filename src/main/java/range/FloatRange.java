/*
 * A closed float interval from min to max, both ends inclusive. Comparable arguments are converted
 * with Number.floatValue before comparing. A range whose min exceeds max is empty, and all empty
 * ranges are equal and share hash code -1.
 */
package range;

final class FloatRange implements BoundedRange {

    private final float max;
    private final float min;

    public FloatRange(float f, float f2) {
        this.min = f;
        this.max = f2;
    }

    @Override
    public boolean lessThanOrEqual(Comparable comparable, Comparable comparable2) {
        // Both arguments must be Numbers or the cast throws ClassCastException. Each is narrowed
        // to float first, so a large long or double may lose precision.
        return isFloatLessOrEqual(((Number) comparable).floatValue(), ((Number) comparable2).floatValue());
    }

    @Override
    public boolean contains(Comparable item) {
        return containsValue(((Number) item).floatValue());
    }

    public boolean containsValue(float value) {
        // Both bounds are included: for 1..3, 3 is contained but 3.1 is not. An empty range such
        // as 5..2 contains nothing, since no value is both at least 5 and at most 2.
        return value >= this.min && value <= this.max;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof FloatRange)) {
            return false;
        }
        // Empty ranges are equal whatever their bounds, so 5..2 equals 9..1. This matches hashCode
        // giving every empty range -1.
        if (isEmpty() && ((FloatRange) other).isEmpty()) {
            return true;
        }
        return this.min == ((FloatRange) other).min && this.max == ((FloatRange) other).max;
    }

    @Override
    public Float getEndInclusive() {
        return this.max;
    }

    @Override
    public Float getStart() {
        return this.min;
    }

    public boolean isFloatLessOrEqual(float f, float f2) {
        return f <= f2;
    }

    @Override
    public int hashCode() {
        if (isEmpty()) {
            return -1;
        }
        return (Float.floatToIntBits(this.min) * 31) + Float.floatToIntBits(this.max);
    }

    @Override
    public boolean isEmpty() {
        // Writing this as a negation makes a NaN bound count as empty, because any comparison with
        // NaN is false.
        return !(this.min <= this.max);
    }

    @Override
    public String toString() {
        return this.min + ".." + this.max;
    }

}
