/*
 * Builds the header for a video article: a toolbar stacked above a native video player in a
 * full-width column. The toolbar background switches with the display's isDark flag, and the
 * player gets the video id and macros from the same display.
 */
package ui.articledetail.header

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.articledetail3.ArticleShareChooserDisplay
import app.articledetail3.HeaderDisplay
import app.player.events.BbwPlayerNative
import ui.theme.AppTheme

@Composable
fun ArticleDetailVideoHeader(
    modifier: Modifier = Modifier,
    display: HeaderDisplay.Video,
    onNavigateBack: () -> Unit,
    onOpenShareDialog: (ArticleShareChooserDisplay) -> Unit,
) {
    // The caller's modifier is applied to the toolbar, not to the Column, so the Column always
    // fills the width whatever the caller passes.
    Column(modifier = Modifier.fillMaxWidth()) {
        // A dark display uses the theme's primary colour behind the toolbar, and otherwise the
        // regular background colour.
        val backGroundColor =
            if (display.isDark) AppTheme.colors.primary else AppTheme.colors.background

        ArticleDetailToolbar(
            modifier = modifier
                .background(
                    color = backGroundColor
                ),
            shareChooserDisplay = display.shareChooserDisplay,
            onNavigateBack = onNavigateBack,
            onOpenShareDialog = onOpenShareDialog
        )
        BbwPlayerNative(
            modifier = Modifier.fillMaxWidth(),
            videoId = display.video.videoId,
            macros = display.video.bbwPlayerMacros
        )
    }
}
