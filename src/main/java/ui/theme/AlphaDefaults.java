/*
 * Supplies one shared Alpha of 0.38, 0.6 and 1.0, created at class load.
 */
package ui.theme;

public abstract class AlphaDefaults {

    private static final Alpha defaultAlpha = new Alpha(0.38F, 0.6F, 1.0F);

    public static final Alpha getDefaultAlpha() {
        return defaultAlpha;
    }
}
