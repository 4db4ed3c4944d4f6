package ui.theme

import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

/**
 * The theme's named colours, read through [AppTheme.colors]. The first eleven are the Material
 * colour scheme's values ([defaultColors] is built from the same ones); the rest name the places the
 * screens colour.
 */
data class AppColors(
    val primary: Color,
    val onPrimary: Color,
    val secondary: Color,
    val onSecondary: Color,
    val background: Color,
    val onBackground: Color,
    val surface: Color,
    val onSurface: Color,
    val surfaceTint: Color,
    val error: Color,
    val onError: Color,

    // screen colours
    val accent: Color,
    val backgroundGrey: Color,
    val backgroundVariant: Color,
    val bannerText: Color,
    val border: Color,
    val cardBackground: Color,
    val cardContent: Color,
    val characterCount: Color,
    val cursor: Color,
    val divider: Color,
    val evbeVelBackground: Color,
    val gradientStart: Color,
    val highlightBackground: Color,
    val highlightedRing: Color,
    val iconTint: Color,
    val imageBackground: Color,
    val inputBackground: Color,
    val link: Color,
    val notificationBadge: Color,
    val onToolbar: Color,
    val outline: Color,
    val scrollbarIndicator: Color,
    val scrollbarThumb: Color,
    val switchThumb: Color,
    val switchTrack: Color,
    val text: Color,
    val textPrimary: Color,
    val textSecondary: Color,
    val toolbarBackground: Color,
) {
    // Called as a function by its screen.
    fun sliderSelected(): Color = primary
}

/**
 * Colours of surfaces, read through [AppTheme.surfaceColors].
 */
data class SurfaceColors(
    val background: Color,
    val border: Color,
    val selectedBackground: Color,
    val track: Color,
)

/**
 * Colours that stay the same on every background, read through [AppTheme.staticColors].
 */
data class StaticColors(
    val light: Color,
)

/**
 * Colours of content drawn on surfaces, read through [AppTheme.contentColors].
 */
data class ContentColors(
    val secondary: Color,
)

/**
 * The theme's corner shapes, smallest first, read through [AppTheme.shapes]; the Material shapes
 * ([defaultShapes]) hold the same four.
 */
data class AppShapes(
    val none: CornerBasedShape,
    val small: CornerBasedShape,
    val medium: CornerBasedShape,
    val large: CornerBasedShape,
) {
    val button: Shape get() = medium
    val banner: Shape get() = large
    val fieldShape: Shape get() = small
    val textField: Shape get() = small

    // Called as a function by its screen.
    fun sliderShape(): Shape = large
}

/**
 * Alpha values for disabled content, medium-emphasis content and fully opaque content.
 */
data class Alpha(
    val disabled: Float,
    val medium: Float,
    val full: Float,
) {
    val hint: Float get() = medium
    val fill: Float get() = full
}

/**
 * Width-to-height ratios: the default (16:9), a 3:2 rectangle, a square, a portrait 9:16 and none
 * (0, no ratio set).
 */
data class Ratios(
    val defaultRatio: Float,
    val rectangleRatio: Float,
    val squareRatio: Float,
    val portraitRatio: Float,
    val noneRatio: Float,
) {
    val sixteenByNine: Float get() = defaultRatio
    val threeByTwo: Float get() = rectangleRatio
    val standard: Float get() = defaultRatio
    val content: Float get() = defaultRatio
    val image: Float get() = defaultRatio
    val articleImage: Float get() = defaultRatio
    val heroImage: Float get() = defaultRatio
    val banner: Float get() = rectangleRatio
    val imageRadius: Float get() = squareRatio
    val thumbnail: Float get() = squareRatio
    val storyImageRatio: Float get() = squareRatio
    val none: Float get() = noneRatio
    val unspecified: Float get() = noneRatio
}
