/*
 * Holds three opacity levels as an immutable value with field-by-field equality.
 */
package ui.theme;

public final class Alpha {
    /**
     * Each field is set once in the constructor; no range is enforced, so values outside 0 to 1
     * are kept as given.
     */
    private final float disabled;
    private final float medium;
    private final float full;

    public Alpha(float disabled, float medium, float full) {
        this.disabled = disabled;
        this.medium = medium;
        this.full = full;
    }

    public final float getDisabled() {
        return this.disabled;
    }

    public final float getMedium() {
        return this.medium;
    }

    /**
     * Float.compare makes NaN equal to NaN and 0.0 unequal to -0.0, which keeps equals consistent
     * with the floatToIntBits values that hashCode uses.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Alpha)) {
            return false;
        } else {
            Alpha otherAlpha = (Alpha) other;
            if (Float.compare(this.disabled, otherAlpha.disabled) != 0) {
                return false;
            } else if (Float.compare(this.medium, otherAlpha.medium) != 0) {
                return false;
            } else {
                return Float.compare(this.full, otherAlpha.full) == 0;
            }
        }
    }

    @Override
    public int hashCode() {
        // Folds the bit patterns in declaration order with multiplier 31, as (disabled*31 +
        // medium)*31 + full, and int overflow simply wraps.
        int result = Float.floatToIntBits(this.disabled);
        byte multiplier = 31;
        int hash = (result * multiplier + Float.floatToIntBits(this.medium)) * multiplier + Float.floatToIntBits(this.full);
        return hash;
    }

    @Override
    public String toString() {
        return "Alpha(disabled=" + this.disabled + ", medium=" + this.medium + ", full=" + this.full + ")";
    }
}
