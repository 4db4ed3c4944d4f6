/*
 * Maps the screens' style names onto ten caller-supplied styles through getters. Each alias reads
 * its base on every access and follows copy(), while staying outside equals.
 */
package ui.theme

import androidx.compose.ui.text.TextStyle

/**
 * Named text styles for the theme; equality compares all ten styles. The names below the
 * constructor are the screens' names for these styles.
 */
data class AjaxTypography(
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
) {
    /**
     * bodySmall is the only alias of bodyXs; the other body names return body.
     */
    val body1: TextStyle get() = body
    val bodyLarge: TextStyle get() = body
    val bodyMedium: TextStyle get() = body
    val bodySmall: TextStyle get() = bodyXs
    val paragraph: TextStyle get() = body
    val link: TextStyle get() = body
    val bannerBody: TextStyle get() = body
    val intro: TextStyle get() = bodyBold
    val fieldHeader: TextStyle get() = bodyBold
    val productName: TextStyle get() = bodyBold
    /**
     * title, titleLarge and headline all return headlineS.
     */
    val title: TextStyle get() = headlineS
    val titleLarge: TextStyle get() = headlineS
    val headline: TextStyle get() = headlineS
    val quote: TextStyle get() = headlineSThin
    val subtitle: TextStyle get() = headlineXS
    /**
     * Four names share headlineXSBold, so restyling it changes them all.
     */
    val sectionTitle: TextStyle get() = headlineXSBold
    val cardTitle: TextStyle get() = headlineXSBold
    val ticketTitle: TextStyle get() = headlineXSBold
    val bannerTitle: TextStyle get() = headlineXSBold
    /**
     * secondary is the only name for metaBig, and button has none.
     */
    val caption: TextStyle get() = meta
    val label: TextStyle get() = meta
    val secondary: TextStyle get() = metaBig
}
