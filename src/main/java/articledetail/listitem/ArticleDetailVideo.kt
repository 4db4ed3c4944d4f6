package articledetail.listitem

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.articledetail3.ArticleDetailItem
import app.player.events.BbwPlayerNative

@Composable
internal fun ArticleDetailVideo(
    modifier: Modifier = Modifier,
    display: ArticleDetailItem.VideoDisplay,
) {
    // Modifier, video id and macros are passed through from display.video unchanged.
    BbwPlayerNative(
        modifier = modifier,
        videoId = display.video.videoId,
        macros = display.video.bbwPlayerMacros
    )
}
