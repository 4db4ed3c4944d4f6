/*
 * Renders a home-screen section made of a padded title, a fixed spacer, and then a horizontal lazy
 * row of the display's highlighted items. Tapping anywhere on an item sends that item's slug to
 * onArticleClick. The share callback is passed on unchanged to HomeHighlightedItem. A private
 * helper builds the row's content by adding one lazy item per highlighted entry into the row's
 * LazyListScope.
 */
package app.home.highlighted

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import home.HomeHighlightedComponentDisplay
import home.HomeHighlightedComponentDisplay.HighlightedItemDisplay
import ui.compose.home.HomeHorizontalLazyRow
import ui.theme.AppTheme

@Composable
fun HomeHighlightedRow(
    modifier: Modifier = Modifier,
    display: HomeHighlightedComponentDisplay,
    onItemShareClick: (String) -> Unit,
    onArticleClick: (String) -> Unit
) {
    Column(
        modifier = modifier
    ) {
        Text(
            modifier = Modifier.padding(horizontal = AppTheme.dimens.horizontalPadding),
            style = AppTheme.typography.sectionTitle,
            text = display.title
        )
        Spacer(
            modifier = Modifier.height(AppTheme.dimens.sectionSpacing)
        )

        HomeHorizontalLazyRow {
            // The row's content lambda gets its LazyListScope as this and a Dp as it; both go to
            // the helper, where that Dp sets each item's width.
            addHighlightedItems(display, onArticleClick, onItemShareClick, this, it)
        }
    }
}

private fun addHighlightedItems(
    display: HomeHighlightedComponentDisplay,
    onArticleClick: (String) -> Unit,
    onItemShareClick: (String) -> Unit,
    scope: LazyListScope,
    padding: Dp
) {
    val items = display.highlightedItems
    scope.items(items) { item ->
        HomeHighlightedItem(
            modifier = Modifier
                .width(padding)
                .clickable { onArticleClick(item.slug) },
            display = item,
            onShareClick = onItemShareClick
        )
    }
}
