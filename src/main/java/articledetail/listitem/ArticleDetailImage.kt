/*
 * Shows an article image from the network in a box held to a fixed aspect ratio, with an optional
 * caption laid over its bottom edge. Tablets prefer the large URL when there is one, and phones
 * use the regular URL. The description serves as the content description, and it is shown as a
 * caption only when it is non-null and non-empty.
 */
package articledetail.listitem

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import app.articledetail3.ArticleDetailImage as ArticleDetailImageDisplay
import app.navigation3.BoolIds
import app.navigation3.IconResources
import app.ui.components.NetworkImage
import ui.theme.AppTheme

@Composable
fun ArticleDetailImage(
    modifier: Modifier = Modifier,
    display: ArticleDetailImageDisplay,
    ratio: Float = AppTheme.ratios.articleImage,
    isTablet: Boolean = LocalContext.current.resources.getBoolean(BoolIds.isTablet),
    maxLines: Int = 2,
) {
    // The ratio is applied to the outer Box as well, so the caption's BottomStart alignment lands
    // on the image's bottom edge.
    Box(
        modifier = modifier.aspectRatio(ratio),
        contentAlignment = Alignment.TopStart,
    ) {
        NetworkImage(
            modifier =
                Modifier
                    .fillMaxSize()
                    .aspectRatio(ratio),
            imageUrl =
                if (isTablet) {
                    // Falls back to imageUrl when largeImageUrl is null, so a tablet still gets an
                    // image to load.
                    display.largeImageUrl ?: display.imageUrl
                } else {
                    display.imageUrl
                },
            contentDescription = display.description.orEmpty(),
            aspectRatio = ratio,
            placeholder = IconResources.imagePlaceholder,
        )
        // A null or empty description draws no caption at all.
        display.description?.takeIf { it.isNotEmpty() }?.let {
            // The background is applied before the padding, so the caption color also fills the
            // padded area. Text longer than maxLines (2 by default) is cut off with an ellipsis.
            Text(
                text = it,
                modifier =
                    Modifier
                        .align(Alignment.BottomStart)
                        .fillMaxWidth()
                        .background(
                            AppTheme.customColorPalette.captionBackground,
                        ).padding(AppTheme.dimens.captionPadding),
                color = AppTheme.customColorPalette.captionText,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = maxLines,
                style = AppTheme.typography.caption,
            )
        }
    }
}
