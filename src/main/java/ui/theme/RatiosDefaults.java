/*
 * Builds Ratios objects and fills masked arguments with fixed defaults.
 */
package ui.theme;

public abstract class RatiosDefaults {
    public static final Ratios createRatios(float defaultRatio, float rectangleRatio, float squareRatio, float portraitRatio, float noneRatio) {
        return new Ratios(defaultRatio, rectangleRatio, squareRatio, portraitRatio, noneRatio);
    }
    // Each set bit in mask replaces the matching argument with its default ratio.
    public static Ratios createRatios$default( float defaultRatio, float rectangleRatio, float squareRatio, float portraitRatio, float noneRatio, int mask, Object marker) {
        // For example, mask 9 (bits 0 and 3) gives 1.7777778 for defaultRatio and 0.5625, its
        // reciprocal, for portraitRatio, while the other three pass through; mask 31 ignores every
        // argument.
        return createRatios(
                (mask & 1) != 0 ? 1.7777778F : defaultRatio,
                (mask & 2) != 0 ? 1.5F : rectangleRatio,
                (mask & 4) != 0 ? 1.0F : squareRatio,
                (mask & 8) != 0 ? 0.5625F : portraitRatio,
                (mask & 16) != 0 ? 0.0F : noneRatio
        );
    }
}
