/*
 * Renders one fixed-height, clickable list row for an article: a thumbnail box with an optional
 * icon overlay, a spacer, then up to two lines of body text. The display model's highlighted flag
 * switches background, separator and text colors together. Tapping anywhere on the row reports the
 * item's slug to the caller.
 */
package app.ui.article

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.R
import app.articlelist.ArticleListItemDisplay
import app.ui.components.NetworkImage
import ui.theme.AppTheme as AjaxTheme

/**
 * The caller's modifier is chained before the row's own modifiers, so any padding it adds sits
 * outside the clickable, colored area.
 */
@Composable
fun ArticleListItem(
    modifier: Modifier = Modifier,
    display: ArticleListItemDisplay,
    onArticleClick: (slug: String) -> Unit,
) {
    val colors = AjaxTheme.colors
    val customColorPalette = AjaxTheme.customColorPalette
    val dimens = AjaxTheme.dimens

    // Background color follows the highlighted flag.
    val backgroundColor = if (display.isHighlighted) {
        colors.highlightBackground
    } else {
        colors.background
    }

    // Padding comes last, so the click area, background and separator span the whole row while
    // only the content is inset.
    Row(
        modifier
            .height(dimens.size70)
            .fillMaxWidth()
            .clickable { onArticleClick(display.slug) }
            .background(backgroundColor)
            .drawBehind {
                // Highlighted rows use the darker border color. Here size is the unpadded row, so
                // the line sits on its bottom edge; for a 360 px wide row and an 8 px spaceSmall
                // it runs from x = 8 to x = 352.
                val accentColor =
                    if (display.isHighlighted) customColorPalette.borderDark else customColorPalette.border

                // Bottom separator line, inset by the horizontal padding
                drawLine(
                    color = accentColor,
                    start = Offset(dimens.spaceSmall.toPx(), size.height),
                    end = Offset(size.width - dimens.spaceSmall.toPx(), size.height),
                    strokeWidth = 1.dp.toPx(),
                )
            }
            .padding(dimens.spaceSmall, dimens.spaceMedium)
    ) {
        // The Row measures this box first; its width is derived from the padded row height times
        // the thumbnail ratio, for example 40 dp of height at a 1.5 ratio gives 60 dp, and the
        // text gets what remains.
        Box(
            modifier = Modifier
                .aspectRatio(AjaxTheme.aspectRatios.thumbnail)
                .fillMaxHeight()
        ) {
            // The body text doubles as the image's accessibility description.
            NetworkImage(
                imageUrl = display.imageUrl,
                contentDescription = display.bodyText,
                placeholder = R.drawable.image_placeholder,
            )

            // The icon appears only when the model supplies one; declared after the image inside
            // the Box, it stacks on top, inset from the top-start corner.
            display.iconRes?.let { iconRes ->
                Image(
                    modifier = Modifier
                        .padding(start = dimens.spaceXXSmall, top = dimens.spaceXXSmall)
                        .size(width = dimens.iconSmall, height = dimens.iconSmall),
                    painter = painterResource(iconRes),
                    contentDescription = "Article icon",
                )
            }
        }

        Spacer(
            modifier = Modifier.width(dimens.spaceMedium)
        )

        // Non-highlighted rows use the secondary text color, and longer text is cut at two lines
        // with an ellipsis.
        Text(
            text = display.bodyText,
            color = if (display.isHighlighted) colors.textPrimary else colors.textSecondary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
        )
    }
}
