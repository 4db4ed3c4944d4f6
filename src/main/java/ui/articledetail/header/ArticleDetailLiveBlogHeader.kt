/*
 * Renders the live blog article header as only the shared toolbar on the theme background, with no
 * image or video area.
 */
package ui.articledetail.header

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.articledetail3.ArticleShareChooserDisplay
import app.articledetail3.HeaderDisplay
import ui.theme.AppTheme

@Composable
fun ArticleDetailLiveBlogHeader(
    modifier: Modifier = Modifier,
    display: HeaderDisplay.LiveBlog,
    onNavigateBack: () -> Unit,
    onOpenShareDialog: (ArticleShareChooserDisplay) -> Unit,
) {
    // The background is added to the caller's modifier, and a null shareChooserDisplay on the
    // display hides the share icon.
    ArticleDetailToolbar(
        modifier = modifier.background(AppTheme.colors.background),
        shareChooserDisplay = display.shareChooserDisplay,
        onNavigateBack = onNavigateBack,
        onOpenShareDialog = onOpenShareDialog,
    )
}
