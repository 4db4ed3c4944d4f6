/*
 * Builds the top of the article detail screen: ArticleDetailHeader picks a header variant from the
 * display subtype. The live blog variant is just the shared toolbar, which has a back icon and an
 * optional share icon. The toolbar reports clicks only through its two callbacks, so the caller
 * handles navigation and the share dialog. A translucent vertical gradient is also provided for
 * drawing over header content.
 */
package ui.articledetail.header

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.articledetail3.ArticleShareChooserDisplay
import app.articledetail3.HeaderDisplay
import app.navigation3.IconResources
import app.navigation3.StringIds
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.lazy.LazyListState
import ui.theme.AppTheme

/**
 * Routes the header by display subtype. Only the Regular header receives the list and scroll
 * states, so passing them has no effect for Video or LiveBlog displays.
 */
@Composable
fun ArticleDetailHeader(
    modifier: Modifier = Modifier,
    display: HeaderDisplay,
    style: LazyListState? = null,
    imageSource: ScrollState? = null,
    onNavigateBack: () -> Unit,
    onOpenShareDialog: (ArticleShareChooserDisplay) -> Unit,
) {
    // The caller's modifier goes on this full-width column, not on the chosen variant, which keeps
    // its own default modifier.
    Column(modifier = modifier.fillMaxWidth()) {
        when (display) {
            is HeaderDisplay.Regular ->
                ArticleDetailRegularHeader(
                    display = display,
                    articleDetailStyle = style,
                    imageSource = imageSource,
                    onNavigateBack = onNavigateBack,
                    onOpenShareDialog = onOpenShareDialog,
                )
            is HeaderDisplay.Video ->
                ArticleDetailVideoHeader(
                    display = display,
                    onNavigateBack = onNavigateBack,
                    onOpenShareDialog = onOpenShareDialog,
                )
            is HeaderDisplay.LiveBlog ->
                ArticleDetailLiveBlogHeader(
                    display = display,
                    onNavigateBack = onNavigateBack,
                    onOpenShareDialog = onOpenShareDialog,
                )
        }
    }
}

/**
 * Places the back icon on the left and the share icon on the right. When shareChooserDisplay is
 * null, the share icon is left out and the row holds only the back icon and the spacer.
 */
@Composable
fun ArticleDetailToolbar(
    modifier: Modifier = Modifier,
    shareChooserDisplay: ArticleShareChooserDisplay?,
    onNavigateBack: () -> Unit,
    onOpenShareDialog: (ArticleShareChooserDisplay) -> Unit,
) {
    Row(
        modifier =
            modifier
                .fillMaxWidth()
                .padding(
                    horizontal = AppTheme.dimens.horizontal,
                    vertical = AppTheme.dimens.vertical,
                ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Icon for leaving the article page
        Image(
            painter = painterResource(IconResources.back),
            contentDescription = stringResource(StringIds.iconContentDescription),
            modifier = Modifier.clickable { onNavigateBack() },
            colorFilter = ColorFilter.tint(AppTheme.colors.iconTint),
        )

        // Spacer pushes the second icon to the end of the row
        Spacer(modifier = Modifier.weight(1f))

        // Checking the parameter here lets the click lambda pass it on as non-null, because a
        // function parameter cannot change after the check.
        if (shareChooserDisplay != null) {
            // Icon for sharing the article
            Image(
                painter = painterResource(IconResources.share),
                contentDescription = stringResource(StringIds.iconContentDescription),
                modifier =
                    Modifier.clickable {
                        onOpenShareDialog(shareChooserDisplay)
                    },
                colorFilter = ColorFilter.tint(AppTheme.colors.iconTint),
            )
        }
    }
}

/*
 * Header gradient
 */

@Composable
fun HeaderGradient(
    modifier: Modifier = Modifier,
    alpha: Float = 0.45f,
    colors: List<Color> = listOf(AppTheme.colors.gradientStart, Color.Transparent),
) {
    // Canvas has no content size of its own, so the modifier must give it a size or nothing is
    // drawn.
    Canvas(
        modifier = modifier.alpha(alpha),
    ) {
        // With no start or end offsets, the gradient spans the whole canvas height, running
        // through colors from top to bottom. With the defaults, the top is gradientStart at 45
        // percent opacity, fading to transparent, because the alpha layer scales every color.
        drawRect(
            brush = Brush.verticalGradient(colors = colors),
        )
    }
}
