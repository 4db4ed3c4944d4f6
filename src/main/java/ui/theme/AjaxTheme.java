/*
 * Exposes the current theme values to Compose code through one shared instance. Each getter is
 * called during composition with the active Composer and reads one value. Typography, dimensions,
 * alpha, the custom palette and ratios come from composition locals in AjaxThemeKt via consume,
 * while colors and shapes are read through Q_2.a. When composition tracing is on, each read is
 * wrapped in a traceEventStart and traceEventEnd pair, so it shows up as its own trace section.
 */
package ui.theme;

import D0.Q_2;
import D0.t0_2;
import D0.v_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

public final class AjaxTheme {
    public static final AjaxTheme INSTANCE = new AjaxTheme();

    /**
     * Private, so INSTANCE is the only object.
     */
    private AjaxTheme() {
    }

    public final AjaxTypography getTypography(Composer $composer, int $changed) {
        // The key and label only tag the trace section; $changed is passed through to tracing and
        // not otherwise read.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(838395726, $changed, -1, "com.valraro.ajax.theme.AjaxTheme.<get-typography> (Theme.kt:31)");
        }

        // The cast expects the provider behind getLocalTypography to hold an AjaxTypography;
        // consume returns whatever the nearest enclosing provider supplied.
        AjaxTypography typography = (AjaxTypography) $composer.consume(AjaxThemeKt.getLocalTypography());
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }

        return typography;
    }

    public final AjaxDimensions getDimens(Composer $composer, int $changed) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-910493226, $changed, -1, "com.valraro.ajax.theme.AjaxTheme.<get-dimens> (Theme.kt:35)");
        }

        AjaxDimensions dimens = (AjaxDimensions) $composer.consume(AjaxThemeKt.getLocalDimens());
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }

        return dimens;
    }

    public final v_2 getColors(Composer $composer, int $changed) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(723364039, $changed, -1, "com.valraro.ajax.theme.AjaxTheme.<get-colors> (Theme.kt:39)");
        }

        // Unlike the composition-local getters, colors and shapes come from Q_2.a, with Q_2.b as
        // the argument.
        v_2 colors = Q_2.a.a($composer, Q_2.b);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }

        return colors;
    }

    public final t0_2 getShapes(Composer $composer, int $changed) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-104194959, $changed, -1, "com.valraro.ajax.theme.AjaxTheme.<get-shapes> (Theme.kt:43)");
        }

        t0_2 shapes = Q_2.a.b($composer, Q_2.b);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }

        return shapes;
    }

    public final Alpha getAlpha(Composer $composer, int $changed) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1623610103, $changed, -1, "com.valraro.ajax.theme.AjaxTheme.<get-alpha> (Theme.kt:47)");
        }

        // traceEventEnd runs only while tracing is on, pairing with the start above.
        Alpha alpha = (Alpha) $composer.consume(AjaxThemeKt.getLocalAlpha());
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }

        return alpha;
    }

    public final CustomColorsPalette getCustomColorPalette(Composer $composer, int $changed) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(963023381, $changed, -1, "com.valraro.ajax.theme.AjaxTheme.<get-customColorPalette> (Theme.kt:51)");
        }

        CustomColorsPalette palette = (CustomColorsPalette) $composer.consume(AjaxThemeKt.getLocalCustomColors());
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }

        return palette;
    }

    public final Ratios getRatios(Composer $composer, int $changed) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(673859207, $changed, -1, "com.valraro.ajax.theme.AjaxTheme.<get-ratios> (Theme.kt:55)");
        }

        Ratios ratios = (Ratios) $composer.consume(AjaxThemeKt.getLocalRatios());
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }

        return ratios;
    }
}
