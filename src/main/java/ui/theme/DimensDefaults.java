/*
 * Provides one shared AjaxDimensions, built at class load from seventeen values run through
 * P1.i_2.g.
 */
package ui.theme;

public abstract class DimensDefaults {
    /**
     * Values are positional, so their order must match the AjaxDimensions constructor; 24 and 32
     * each appear twice, and the trailing null fills its last parameter.
     */
    private static final AjaxDimensions defaultDimens = new AjaxDimensions(
            P1.i_2.g(0),
            P1.i_2.g(2),
            P1.i_2.g(4),
            P1.i_2.g(6),
            P1.i_2.g(8),
            P1.i_2.g(12),
            P1.i_2.g(16),
            P1.i_2.g(24),
            P1.i_2.g(32),
            P1.i_2.g(40),
            P1.i_2.g(64),
            P1.i_2.g(20),
            P1.i_2.g(24),
            P1.i_2.g(32),
            P1.i_2.g(100),
            P1.i_2.g(70),
            P1.i_2.g(28),
            null);

    public static final AjaxDimensions getDefaultDimens() {
        return defaultDimens;
    }
}
