/*
 * Holds five aspect ratios as an immutable value compared field by field, built through
 * RatiosDefaults.
 */
package ui.theme;

public final class Ratios {
    private final float defaultRatio;
    private final float rectangleRatio;
    private final float squareRatio;
    private final float portraitRatio;
    private final float noneRatio;

    /**
     * Arguments are stored as given; a ratio of 0, which RatiosDefaults uses for noneRatio, is
     * accepted.
     */
    public Ratios(float defaultRatio, float rectangleRatio, float squareRatio, float portraitRatio, float noneRatio) {
        this.defaultRatio = defaultRatio;
        this.rectangleRatio = rectangleRatio;
        this.squareRatio = squareRatio;
        this.portraitRatio = portraitRatio;
        this.noneRatio = noneRatio;
    }

    public final float getDefaultRatio() {
        return this.defaultRatio;
    }

    public final float getNoneRatio() {
        return this.noneRatio;
    }

    public final float getRectangleRatio() {
        return this.rectangleRatio;
    }

    public final float getSquareRatio() {
        return this.squareRatio;
    }

    /**
     * Float.compare treats NaN as equal to itself and 0.0 as unequal to -0.0, matching the bit
     * patterns that hashCode hashes.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Ratios)) {
            return false;
        } else {
            Ratios otherRatios = (Ratios) other;
            if (Float.compare(this.defaultRatio, otherRatios.defaultRatio) != 0) {
                return false;
            } else if (Float.compare(this.rectangleRatio, otherRatios.rectangleRatio) != 0) {
                return false;
            } else if (Float.compare(this.squareRatio, otherRatios.squareRatio) != 0) {
                return false;
            } else if (Float.compare(this.portraitRatio, otherRatios.portraitRatio) != 0) {
                return false;
            } else {
                return Float.compare(this.noneRatio, otherRatios.noneRatio) == 0;
            }
        }
    }

    @Override
    public int hashCode() {
        // Fields fold in declaration order with multiplier 31 over their bit patterns; when all
        // five ratios are 0, every term is 0, so the hash is 0.
        int result = Float.floatToIntBits(this.defaultRatio);
        byte multiplier = 31;
        int hash = ((((result * multiplier + Float.floatToIntBits(this.rectangleRatio)) * multiplier + Float.floatToIntBits(this.squareRatio)) * multiplier + Float.floatToIntBits(this.portraitRatio)) * multiplier + Float.floatToIntBits(this.noneRatio));
        return hash;
    }

    @Override
    public String toString() {
        // The labels drop the Ratio suffix of the field names.
        return "Ratios(default=" + this.defaultRatio + ", rectangle=" + this.rectangleRatio + ", square=" + this.squareRatio + ", portrait=" + this.portraitRatio + ", none=" + this.noneRatio + ")";
    }
}
