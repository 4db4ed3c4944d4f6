/*
 * Shows an article image with a zoom-in icon over its top-end corner that calls onZoomInClick.
 */
package articledetail.listitem

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.articledetail3.ArticleDetailItem
import ajax.ui.icons.ZoomInIcon

@Composable
internal fun ArticleDetailSingleImage(
    modifier: Modifier = Modifier,
    display: ArticleDetailItem.SingleImageDisplay,
    onZoomInClick: () -> Unit,
) {

    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        ArticleDetailImage(display = display.image)
        // Drawn after the image, so it sits on top; TopEnd overrides the Box's TopStart.
        ZoomInIcon(
            modifier = Modifier.align(Alignment.TopEnd),
            onClick = onZoomInClick
        )
    }
}
