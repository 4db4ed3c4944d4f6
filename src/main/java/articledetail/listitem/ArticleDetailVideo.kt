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
    // Modifier, media URL and video flag are passed through from display.video unchanged.
    BbwPlayerNative(
        modifier = modifier,
        mediaUrl = display.video.mediaUrl,
        isVideo = display.video.isVideo
    )
}
