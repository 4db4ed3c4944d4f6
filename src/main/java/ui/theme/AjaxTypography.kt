package ui.theme

import androidx.compose.ui.text.TextStyle

/**
 * Named text styles for the theme; equality compares all ten styles.
 */
internal data class AjaxTypography(
    val body: TextStyle,
    val bodyXs: TextStyle,
    val bodyBold: TextStyle,
    val headlineS: TextStyle,
    val headlineSThin: TextStyle,
    val headlineXS: TextStyle,
    val headlineXSBold: TextStyle,
    val meta: TextStyle,
    val metaBig: TextStyle,
    val button: TextStyle,
)
