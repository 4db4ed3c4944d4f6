package ui.theme

import androidx.compose.ui.graphics.Color

/**
 * A data class, so two palettes holding the same thirteen colours compare equal.
 */
data class CustomColorsPalette(
    val border: Color,
    val borderDark: Color,
    val warning: Color,
    val indicatorPrimary: Color,
    val greyToneMedium: Color,
    val greyToneLight: Color,
    val greyToneDark: Color,
    val greyTone: Color,
    val textLight: Color,
    val blackTone80: Color,
    val successLightGreen: Color,
    val errorLightRed: Color,
    val taupe: Color,
)
