/*
 * Renders one highlighted home item as a vertical card: a network image, a title, a body text, a
 * row of hashtag labels with a share icon at its end, then a gap and a divider. Every value comes
 * read-only from the HighlightedItemDisplay. The share icon is the only interactive element, and
 * it passes the item's share URL string back to the caller.
 */
package app.home.highlighted

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.components.NetworkImage
import app.ui.label.AjaxLabel
import app.navigation3.IconResources
import home.HomeHighlightedComponentDisplay.HighlightedItemDisplay
import ui.theme.AppTheme

@Composable
fun HomeHighlightedItem(
    modifier: Modifier = Modifier,
    display: HighlightedItemDisplay,
    onShareClick: (String) -> Unit,
) {
    Column(
        modifier = modifier
    ) {
        NetworkImage(
            imageUrl = display.imageUrl,
            contentDescription = display.title
        )
        Spacer(
            modifier = Modifier.height(AppTheme.dimens.spacingS)
        )
        // Setting minLines and maxLines to the same value pins the title to exactly three lines. A
        // one-line title is padded to three lines and a longer one is cut with an ellipsis, so
        // every card's text block has the same height.
        Text(
            text = display.title,
            overflow = TextOverflow.Ellipsis,
            maxLines = 3,
            minLines = 3,
            style = AppTheme.typography.title
        )
        Spacer(
            modifier = Modifier.height(AppTheme.dimens.spacingS)
        )
        // The body is pinned to exactly four lines in the same way, so card height does not depend
        // on body length.
        Text(
            text = display.body,
            overflow = TextOverflow.Ellipsis,
            maxLines = 4,
            minLines = 4,
            style = AppTheme.typography.body
        )
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // With weight(1f), the FlowRow takes only the width the Row has left after measuring
            // the unweighted share icon, so the icon stays at the right edge. Labels that do not
            // fit wrap onto further lines. An empty hashtag list leaves an empty area that still
            // pushes the icon right.
            FlowRow(
                modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.spacedBy(AppTheme.dimens.spacingL),
                verticalArrangement = Arrangement.spacedBy(AppTheme.dimens.spacingL),
            ) {
                display.hashtags.forEach { hashtag ->
                    AjaxLabel(
                        text = hashtag,
                        paddingValues = PaddingValues(AppTheme.dimens.spacingXS),
                        textColor = AppTheme.colors.primary,
                        backgroundColor = AppTheme.colors.surface
                    )
                }
            }
            // Because clickable comes before padding, the padded area is part of the tap target.
            // The 24dp size applies to the icon inside that padding, so the touch area is larger
            // than the drawn icon.
            Image(
                painter = painterResource(IconResources.share),
                contentDescription = "Share",
                modifier = Modifier
                    .clickable {
                        // Only the URL from shareChooserDisplay is passed on here. The article
                        // headers pass the whole chooser display instead.
                        onShareClick(display.shareChooserDisplay.url)
                    }
                    .padding(
                        start = AppTheme.dimens.spacingS,
                        top = AppTheme.dimens.spacingS
                    )
                    .size(24.dp),
                colorFilter = ColorFilter.tint(AppTheme.colors.primary)
            )
        }
        Spacer(
            modifier = Modifier.height(AppTheme.dimens.spacingL)
        )
        // The divider uses the background colour, so it reads as a gap separating items rather
        // than a drawn line.
        HorizontalDivider(
            color = AppTheme.colors.background
        )
    }
}
