package ui.theme

import androidx.compose.ui.unit.Dp

/**
 * Theme size tokens, grouped as gaps, icons and element sizes. Every value is a Dp given by the
 * caller.
 */
internal data class AjaxDimensions(
    val default: Dp,

    // gaps
    val spaceXXXSmall: Dp,
    val spaceXXSmall: Dp,
    val spaceExtraSmall: Dp,
    val spaceSmall: Dp,
    val spaceMedium: Dp,
    val spaceLarge: Dp,
    val spaceExtraLarge: Dp,
    val spaceXXLarge: Dp,
    val spaceXXXLarge: Dp,
    val spaceXXXXLarge: Dp,

    // icons
    val iconSmall: Dp,
    val iconNormal: Dp,
    val iconLarge: Dp,

    // element size
    val size100: Dp,
    val size70: Dp,
    val size28: Dp,
)
