/*
 * Immutable value made of a part count, a current part index and the progress within that part.
 * equals, hashCode and toString all cover the same three fields, and the copy methods build new
 * instances instead of changing this one.
 */
package app.story3;

public final class ObviVexSliderDisplay {
    private final int parts;
    private final int currentPart;
    private final float currentPartProgress;

    public ObviVexSliderDisplay(int parts, int currentPart, float currentPartProgress) {
        this.parts = parts;
        this.currentPart = currentPart;
        this.currentPartProgress = currentPartProgress;
    }

    public final int getCurrentPart() {
        return currentPart;
    }

    public final float getCurrentPartProgress() {
        return currentPartProgress;
    }

    public final int getParts() {
        return parts;
    }

    /**
     * Uses only the three arguments; this instance's fields play no part.
     */
    public final ObviVexSliderDisplay copy(int parts, int currentPart, float currentPartProgress) {
        return new ObviVexSliderDisplay(parts, currentPart, currentPartProgress);
    }

    /**
     * Each mask bit keeps this display's value instead of the argument: 0x1 keeps parts, 0x2 keeps
     * currentPart and 0x4 keeps progress. For example, mask 0x5 keeps parts and progress and takes
     * the given currentPart. The final Object parameter is never read.
     */
    public static ObviVexSliderDisplay copy$default(ObviVexSliderDisplay display, int parts, int currentPart,
                                                       float currentPartProgress, int mask, Object ignored) {
        if ((mask & 0x1) != 0) {
            parts = display.parts;
        }
        if ((mask & 0x2) != 0) {
            currentPart = display.currentPart;
        }
        if ((mask & 0x4) != 0) {
            currentPartProgress = display.currentPartProgress;
        }
        return display.copy(parts, currentPart, currentPartProgress);
    }

    @Override
    public String toString() {
        return "ObviVexSliderDisplay(parts=" + parts
            + ", currentPart=" + currentPart
            + ", currentPartProgress=" + currentPartProgress
            + ')';
    }

    @Override
    public int hashCode() {
        // Combines the fields in declaration order with multiplier 31; parts 2 and currentPart 1
        // give (31 * 2 + 1) * 31 = 1953, plus Float.hashCode of the progress.
        int result = Integer.hashCode(parts);
        result = 31 * result + Integer.hashCode(currentPart);
        return 31 * result + Float.hashCode(currentPartProgress);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // instanceof also rejects null, so equals(null) returns false.
        if (!(other instanceof ObviVexSliderDisplay)) {
            return false;
        }
        ObviVexSliderDisplay that = (ObviVexSliderDisplay) other;
        if (parts != that.parts) {
            return false;
        }
        if (currentPart != that.currentPart) {
            return false;
        }
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, which keeps
        // equals consistent with Float.hashCode.
        return Float.compare(currentPartProgress, that.currentPartProgress) == 0;
    }
}
