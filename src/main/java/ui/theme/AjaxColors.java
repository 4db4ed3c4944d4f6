/*
 * Defines the fixed color constants and builds from them a default color set and a custom palette.
 * Each constant is a long computed once at class load by x0_2.d from a literal. defaultColors
 * passes a subset of these constants by position, and createCustomColorPalette$default substitutes
 * them for any argument whose mask bit is set. Because every value is placed by position,
 * reordering either argument list changes which color lands where without any error.
 */
package ui.theme;

import D0.v_2;
import D0.w_2;

import b1.x0_2;

public abstract class AjaxColors {

    private static final long surfaceColor = x0_2.d(4290904111L);
    private static final long primaryColor = x0_2.d(4279767828L);
    private static final long whiteColor = x0_2.d(0xFFFFFFFFL);
    private static final long secondaryColor = x0_2.d(4289243304L);
    private static final long backgroundColor = x0_2.d(4294506744L);
    private static final long blackColor = x0_2.d(0xFF000000L);
    private static final long errorColor = x0_2.d(4293848814L);
    private static final long successColor = x0_2.d(4282269249L);
    private static final long warningColor = x0_2.d(4291940817L);
    private static final long onPrimaryColor = x0_2.d(4292401368L);
    private static final long onSurfaceColor = x0_2.d(4282465854L);
    private static final long darkColor = x0_2.d(4278255365L);
    private static final long lightBackgroundColor = x0_2.d(4293749762L);
    private static final long overlayColor = x0_2.d(3422552064L);
    private static final long disabledColor = x0_2.d(4288741286L);
    private static final long highlightColor = x0_2.d(4294942367L);
    /**
     * accentColor is built from the same literal as primaryColor and is the palette default for
     * borderDark.
     */
    private static final long accentColor = x0_2.d(4279767828L);

    // Zero arguments are filled with library defaults according to the two trailing masks.
    private static final v_2 defaultColors = w_2.h(
            surfaceColor, whiteColor, 0L, 0L, 0L,
            primaryColor, whiteColor, 0L, 0L, 0L,
            0L, 0L, 0L, whiteColor, blackColor,
            whiteColor, blackColor, 0L, 0L,
            backgroundColor, blackColor, whiteColor, warningColor,
            blackColor, 0L, 0L, 0L, 0L,
            0L, 0L, 0L, 0L, 0L,
            0L, 0L, 0L, -16375908, 15, null);

    /**
     * Returns the same shared instance on every call, built once with the class.
     */
    public static final v_2 getDefaultColors() {
        return defaultColors;
    }

    /**
     * Passes its thirteen colors unchanged, in parameter order, into CustomColorsPalette; the
     * trailing null fills the constructor's last parameter.
     */
    public static final CustomColorsPalette createCustomColorPalette(long blackTone80,
                                                               long border,
                                                               long warning,
                                                               long indicatorPrimary,
                                                               long greyToneMedium,
                                                               long greyToneLight,
                                                               long greyToneDark,
                                                               long greyTone,
                                                               long textLight,
                                                               long taupe,
                                                               long successLightGreen,
                                                               long errorLightRed,
                                                               long borderDark) {

        return new CustomColorsPalette(blackTone80, border, warning, indicatorPrimary,
                greyToneMedium, greyToneLight, greyToneDark, greyTone,
                textLight, taupe, successLightGreen, errorLightRed, borderDark, null);
    }

    // Each set bit in mask replaces the matching argument with its default color.
    public static CustomColorsPalette createCustomColorPalette$default(
            long blackTone80, long border, long warning,
            long indicatorPrimary, long greyToneMedium,
            long greyToneLight, long greyToneDark, long greyTone,
            long textLight, long taupe, long successLightGreen,
            long errorLightRed, long borderDark,
            int mask, Object defaultsMarker) {

        // Bit k of mask, counted from 0, controls the k-th argument; for example mask 3 swaps
        // blackTone80 and border for onPrimaryColor and onSurfaceColor while the other eleven pass
        // through, and mask 0 keeps all thirteen. The defaults do not follow the parameter names:
        // greyToneMedium falls back to warningColor and successLightGreen to disabledColor.
        return createCustomColorPalette(
                (mask & 1) != 0 ? onPrimaryColor : blackTone80,
                (mask & 2) != 0 ? onSurfaceColor : border,
                (mask & 4) != 0 ? lightBackgroundColor : warning,
                (mask & 8) != 0 ? AjaxColors.darkColor : indicatorPrimary,
                (mask & 16) != 0 ? AjaxColors.warningColor : greyToneMedium,
                (mask & 32) != 0 ? errorColor : greyToneLight,
                (mask & 64) != 0 ? successColor : greyToneDark,
                (mask & 128) != 0 ? secondaryColor : greyTone,
                (mask & 256) != 0 ? whiteColor : textLight,
                (mask & 512) != 0 ? overlayColor : taupe,
                (mask & 1024) != 0 ? AjaxColors.disabledColor : successLightGreen,
                (mask & 2048) != 0 ? highlightColor : errorLightRed,
                (mask & 4096) != 0 ? accentColor : borderDark
        );
    }
}
