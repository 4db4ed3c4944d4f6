/*
 * Holds thirteen base colours and exposes role names that map onto them, so screens ask for a role
 * and the palette picks the shared base colour.
 */
package ui.theme

import androidx.compose.ui.graphics.Color

/**
 * A data class, so two palettes holding the same thirteen colours compare equal. The names below
 * the constructor are the screens' names for these colours.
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
) {
    /**
     * Getters, not stored fields, so they stay out of equals and copy; copy(border = c) changes
     * cardBorder, dividerColor, inputBorder and outline to c.
     */
    val background: Color get() = textLight
    val base: Color get() = greyToneLight
    val highlight: Color get() = textLight
    val blockBackground: Color get() = greyToneLight
    val captionBackground: Color get() = blackTone80
    val captionText: Color get() = textLight
    val cardBackground: Color get() = textLight
    val cardBorder: Color get() = border
    val defaultRing: Color get() = greyTone
    val dividerColor: Color get() = border
    val fieldBackground: Color get() = greyToneLight
    val iconBackground: Color get() = greyToneLight
    val inputBorder: Color get() = border
    val inputFocusedBorder: Color get() = borderDark
    /**
     * invalid and mismatchBackground both resolve to errorLightRed, valid and matchBackground to
     * successLightGreen.
     */
    val invalid: Color get() = errorLightRed
    val valid: Color get() = successLightGreen
    val matchBackground: Color get() = successLightGreen
    val mismatchBackground: Color get() = errorLightRed
    val outline: Color get() = border
    val progress: Color get() = indicatorPrimary
    /**
     * progress and selected share indicatorPrimary, so they cannot differ in one palette.
     */
    val selected: Color get() = indicatorPrimary
    val scrollbarTrack: Color get() = greyToneLight
    val secondaryButton: Color get() = greyToneDark
    val skeleton: Color get() = greyToneLight
    val switchTrackOff: Color get() = greyToneMedium
    val textOnImage: Color get() = textLight

    // Called as functions by their screens.
    fun primaryText(): Color = taupe
    /**
     * Same colour as defaultRing, since both read greyTone.
     */
    fun sliderUnselected(): Color = greyTone
}
