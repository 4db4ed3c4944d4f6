/*
 * Lays out an article header: a network image with a gradient and a zoom button over it, plus a
 * fixed header icon pinned to the bottom-left corner. The image box writes its measured height
 * into local state, and that state sizes the gradient on the next recomposition. The icon overlaps
 * the image by the half of bottomPadding left below the image box.
 */
package articledetail.listitem

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.articledetail3.ArticleDetailItem
import app.navigation3.IconResources
import app.navigation3.StringIds
import ajax.ui.icons.ZoomInIcon
import ui.articledetail.header.HeaderGradient
import ui.theme.AppTheme

@Composable
fun ArticleDetailHeaderImage(
    modifier: Modifier = Modifier,
    display: ArticleDetailItem.HeaderImageDisplay,
    startPadding: Dp = AppTheme.dimens.headerIconPadding,
    bottomPadding: Dp = AppTheme.dimens.headerIconSize,
    onZoomInClick: () -> Unit,
    density: Density = LocalDensity.current,
) {
    // Measured height of the image area; the gradient covers its lower half.
    var height by remember { mutableStateOf(0.dp) }

    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        // Padding comes before onSizeChanged, so the measured height excludes the bottom gap; for
        // example, 600 px at density 2.0 becomes 300.dp. Writing that state triggers a
        // recomposition, so the first frame draws the gradient at 0.dp.
        Box(
            modifier =
                Modifier
                    .padding(bottom = bottomPadding / 2)
                    .onSizeChanged { size ->
                        height = with(density) { size.height.toDp() }
                    },
        ) {
            ArticleDetailImage(display = display.image)
            // The inner Box has no contentAlignment, so the gradient sits at its top-start and
            // spans half the measured height, 150.dp for a 300.dp image.
            HeaderGradient(modifier = Modifier.fillMaxWidth().height(height / 2))
            // The icon is drawn after the image and gradient, so it stays on top of both and
            // receives the clicks there.
            ZoomInIcon(
                modifier =
                    Modifier
                        .align(Alignment.TopEnd),
                onClick = onZoomInClick,
            )
        }
        // The icon is aligned to the outer Box's bottom, so it ends bottomPadding/2 below the
        // image. With the default bottomPadding equal to the icon size, say 48.dp, its upper 24.dp
        // lies over the image and its lower 24.dp lies beneath it.
        Image(
            painter = painterResource(IconResources.articleHeaderIcon),
            contentDescription = stringResource(StringIds.articleHeaderIconDescription),
            modifier =
                Modifier
                    .padding(start = startPadding)
                    .size(AppTheme.dimens.headerIconSize)
                    .align(Alignment.BottomStart),
        )
    }
}
