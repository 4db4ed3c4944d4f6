package overlay;

import android.content.Context;
import android.graphics.Color;

import androidx.core.graphics.ColorUtils;

import colors.ColorHelper;
import resources.AttributeResolver;
import theme.ThemeAttrs;

/**
 * Helper for applying an overlay color to a surface in order to denote its elevation.
 */
public class ElevationOverlay {

    /** When applying overlays, this is the amount of overlay alpha to use by default, in the 0-255 range */
    /** 5.1 is 2% applied - we do that calculation first before rounding. */
    private static final int overlayAlpha = (int) Math.round(5.1000000000000005);

    private final boolean elevationOverlayEnabled;

    private final int themeSurfaceColor;
    private final int elevationOverlayColor;
    private final int colorSurface;
    private final float displayDensity;

    /**
     * Missing theme attributes give a disabled overlay and colors of 0.
     */
    public ElevationOverlay(Context context) {
        this(
                AttributeResolver.resolveBoolean(context, ThemeAttrs.elevationOverlayEnabled, false),
                ColorHelper.resolveColor(context, ThemeAttrs.elevationOverlayColor, 0),
                ColorHelper.resolveColor(context, ThemeAttrs.elevationOverlayAccentColor, 0),
                ColorHelper.resolveColor(context, ThemeAttrs.colorSurface, 0),
                context.getResources().getDisplayMetrics().density);
    }

    /**
     * The second color is blended at the elevation alpha; the third is then layered at the fixed
     * overlay alpha of 5.
     */
    public ElevationOverlay(
            boolean elevationOverlayEnabled,
            int themeElevationOverlayColor,
            int surfaceElevationOverlayColor,
            int surfaceColor,
            float displayDensity) {
        this.elevationOverlayEnabled = elevationOverlayEnabled;
        this.themeSurfaceColor = themeElevationOverlayColor;
        this.elevationOverlayColor = surfaceElevationOverlayColor;
        this.colorSurface = surfaceColor;
        this.displayDensity = displayDensity;
    }

    /**
     * Alpha is forced to 255 before comparing, so a semi-transparent surface color still matches.
     */
    private boolean isSurfaceColor(int color) {
        return ColorUtils.setAlphaComponent(color, 255) == colorSurface;
    }

    /**
     * Calculates an overlay alpha in the range 0-1 based on a given surface elevation or 0 if the
     * {@code elevation} is less than or equal to 0.
     */
    public float calculateOverlayAlpha(float elevation) {
        // A density of zero or less would break the dp conversion, so it means no overlay.
        // Example: elevation 8 at density 2 is 4 dp, log1p(4) ≈ 1.609, 4.5 * 1.609 + 2 ≈ 9.24
        // percent, giving 0.0924.
        if (displayDensity <= 0 || elevation <= 0) {
            return 0f;
        }

        // Convert the elevation to dp.
        elevation /= displayDensity;

        // Logarithmic opacity curve, in percent.
        float unbounded = 4.5f * (float) Math.log1p(elevation) + 2f;

        // Finally we convert unbounded to an opacity value in the range of 0-1.
        return Math.min(unbounded / 100f, 1f);
    }

    /** Overlays the given surface color with a 'surface' color overlay. */
    public int compositeElevationOverlay(int backgroundColor, float elevation) {

        // This is 0 when elevation or density is not positive, and the second layer below is then
        // skipped.
        float overlayAlphaPercentage = calculateOverlayAlpha(elevation);
        // The background is blended as opaque, and this alpha is put back at the end so the blend
        // ignores it.
        int backgroundAlpha = Color.alpha(backgroundColor);

        // first overlay the opaque background with themeSurfaceColor
        int compositeColor =
                ColorHelper.layerWithAlpha(
                        ColorUtils.setAlphaComponent(backgroundColor, 255),
                        themeSurfaceColor,
                        overlayAlphaPercentage);

        // overlayAlpha is 5, the rounded 5.1. A color of 0 (Color.TRANSPARENT) adds no second
        // layer.
        if (overlayAlphaPercentage > 0.0f && elevationOverlayColor != Color.TRANSPARENT) {
            // then overlay elevationOverlayColor at the default overlay alpha
            int elevatedColor = ColorUtils.setAlphaComponent(elevationOverlayColor, overlayAlpha);
            compositeColor = ColorHelper.layer(compositeColor, elevatedColor);
        }

        // append back the original color's alpha to the new color.
        return ColorUtils.setAlphaComponent(compositeColor, backgroundAlpha);
    }

    /**
     * The parameter shadows the field. Only colors matching the theme surface, ignoring alpha, are
     * changed; others return as they are.
     */
    public int applyElevationOverlay(int colorSurface, float elevation) {
        if (!elevationOverlayEnabled || !isSurfaceColor(colorSurface)) {
            return colorSurface;
        }

        return compositeElevationOverlay(colorSurface, elevation);
    }

    public boolean isEnabled() {
        return elevationOverlayEnabled;
    }

}
