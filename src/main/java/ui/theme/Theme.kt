/*
 * Gives screens the theme's tokens by reading CompositionLocals: each getter returns the current
 * value of one local, so a screen gets whatever the nearest provider above it supplied. Some
 * getters are second names for the same local (alphas, aspectRatios, customColors, spacing), so
 * they always return the same value as their partner. Being @Composable, they can be called only
 * during composition, and @ReadOnlyComposable marks them as plain reads that add no group of their
 * own.
 */
package ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

/**
 * The theme's tokens, read inside a composition; [AppTheme] (the composable) provides them, and
 * outside it each reads its default.
 */
object AppTheme {
    val colors: AppColors
        /**
         * The value is read anew on each call, not stored, so a nested provider changes it for its
         * own subtree only.
         */
        @Composable @ReadOnlyComposable get() = LocalColors.current

    val typography: AjaxTypography
        @Composable @ReadOnlyComposable get() = LocalTypography.current

    val dimens: AjaxDimensions
        @Composable @ReadOnlyComposable get() = LocalDimens.current

    // The same sizes as dimens, under the names some screens use.
    val dimensions: AjaxDimensions
        @Composable @ReadOnlyComposable get() = LocalDimens.current

    val spacing: AjaxDimensions
        @Composable @ReadOnlyComposable get() = LocalDimens.current

    val shapes: AppShapes
        @Composable @ReadOnlyComposable get() = LocalShapes.current

    val alpha: Alpha
        @Composable @ReadOnlyComposable get() = LocalAlpha.current

    val alphas: Alpha
        @Composable @ReadOnlyComposable get() = LocalAlpha.current

    val customColorPalette: CustomColorsPalette
        @Composable @ReadOnlyComposable get() = LocalCustomColors.current

    val customColors: CustomColorsPalette
        @Composable @ReadOnlyComposable get() = LocalCustomColors.current

    val ratios: Ratios
        @Composable @ReadOnlyComposable get() = LocalRatios.current

    val aspectRatios: Ratios
        @Composable @ReadOnlyComposable get() = LocalRatios.current

    val surfaceColors: SurfaceColors
        @Composable @ReadOnlyComposable get() = LocalSurfaceColors.current

    val staticColors: StaticColors
        @Composable @ReadOnlyComposable get() = LocalStaticColors.current

    val contentColors: ContentColors
        @Composable @ReadOnlyComposable get() = LocalContentColors.current
}
