/*
 * Holds the texts, the explanation link and the click callbacks for a cookie banner overview; only
 * the positive and negative buttons carry callbacks.
 */
package app.cookies.banner

import androidx.compose.ui.text.AnnotatedString

data class CookieBannerOverviewDisplay(
    val title: String,
    val description: AnnotatedString,
    val positiveButtonText: String,
    val negativeButtonText: String,
    val settingsButtonText: String,
    val explanationLinkText: String,
    val explanationLinkUrl: String,
    val onPositiveButtonClick: () -> Unit,
    val onNegativeButtonClick: () -> Unit,
)
