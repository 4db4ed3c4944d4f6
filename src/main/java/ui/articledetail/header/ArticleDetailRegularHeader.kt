/*
 * Draws the toolbar for a regular article whose background opacity follows scrolling. It takes an
 * alpha from whichever scroll state is supplied and applies it to the theme background behind
 * ArticleDetailToolbar.
 */
package ui.articledetail.header

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.lazy.LazyListState
import app.articledetail.collectAlphaFloatState
import app.articledetail3.ArticleShareChooserDisplay
import app.articledetail3.HeaderDisplay
import ui.theme.AppTheme

@Composable
fun ArticleDetailRegularHeader(
    display: HeaderDisplay.Regular,
    modifier: Modifier = Modifier,
    articleDetailStyle: LazyListState?,
    imageSource: ScrollState?,
    onNavigateBack: () -> Unit,
    onOpenShareDialog: (ArticleShareChooserDisplay) -> Unit,
) {
    // If both states are non-null, the LazyListState is used. If neither is given, alpha is 1F and
    // the background is fully opaque.
    val alpha = when {
        articleDetailStyle != null -> collectAlphaFloatState(articleDetailStyle).value
        imageSource != null -> collectAlphaFloatState(imageSource).value
        else -> 1F
    }
    // copy keeps the background hue and replaces only its alpha, so an alpha of 0F gives a fully
    // transparent toolbar background.
    val contentModifier = modifier.background(
        color = AppTheme.colors.background
            .copy(alpha = alpha)
    )
    ArticleDetailToolbar(
        modifier = contentModifier,
        shareChooserDisplay = display.shareChooserDisplay,
        onNavigateBack = onNavigateBack,
        onOpenShareDialog = onOpenShareDialog,
    )
}
