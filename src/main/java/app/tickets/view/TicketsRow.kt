/*
 * Renders a horizontally scrolling row of ticket cards under a title, with a position indicator
 * and, when there are several cards, a scrollbar. TicketsRow creates one LazyListState and hands
 * it to the LazyRow, to RowItemIndicator and to drawScrollbar, so scrolling the row updates both
 * the indicator text and the scrollbar. Each ItemDisplay is sent by its subtype to its own card
 * composable, and each card's click is routed to one of the navigation callbacks. While
 * display.isLoading is true, the column shimmers, a placeholder replaces the header, user
 * scrolling is off and every card click is dropped.
 */
package app.tickets.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.tickets.display.TicketsRowDisplay
import app.util.visibleIndices
import app.ui.components.ThreeVerticalLines
import app.anchoreddraggable.drawScrollbar
import ui.theme.AppTheme
import ui.theme.shimmer

@Composable
fun TicketsRow(
    modifier: Modifier = Modifier,
    display: TicketsRowDisplay,
    padding: Dp = AppTheme.dimens.horizontalPadding,
    itemSpacing: Dp = AppTheme.dimens.spacing,
    indicatorHeight: Dp = 3.dp,
    scrollbarCornerRadius: Float = 3.5f,
    onNavigateToMatchEvent: (String) -> Unit,
    onNavigateToParkingEvent: (String) -> Unit,
    onNavigateToVoucher: (String) -> Unit,
    onNavigateToResellEvent: (String) -> Unit,
    onNavigateToTourEvent: (String) -> Unit,
) {
    // This single state must be the one the row, the indicator and the scrollbar all read.
    // Separate states would let the indicator and scrollbar drift from the real scroll position.
    val state = rememberLazyListState()
    val colors = AppTheme.colors
    // The same PaddingValues goes to both the LazyRow and drawScrollbar, so both are given the
    // same horizontal inset.
    val contentPadding = PaddingValues(horizontal = padding)

    Column(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentWidth()
            .shimmer(visible = display.isLoading)
    ) {
        // During loading, a fixed 175 dp placeholder stands in for both the title and the
        // indicator, so RowItemIndicator is not composed then.
        if (display.isLoading) {
            ThreeVerticalLines(
                modifier = Modifier
                    .width(175.dp)
                    .padding(horizontal = padding)
            )
        } else {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = padding),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Weight 1 lets the title take all width the indicator leaves over, keeping the
                // indicator pinned to the end.
                Text(
                    modifier = Modifier.weight(1f),
                    text = display.title,
                    style = AppTheme.typography.title
                )
                RowItemIndicator(
                    modifier = Modifier.wrapContentWidth(),
                    textFormat = display.rowPageIndicatorPlaceholder,
                    state = state
                )
            }
        }
        Spacer(
            modifier = Modifier
                .height(AppTheme.dimens.spacing)
        )
        // Scrolling by the user is disabled while loading. The row is still composed, so its cards
        // appear under the shimmer.
        LazyRow(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            state = state,
            contentPadding = contentPadding,
            reverseLayout = false,
            horizontalArrangement = Arrangement.spacedBy(itemSpacing),
            userScrollEnabled = !display.isLoading
        ) {
            renderTicketItems(
                display,
                onNavigateToParkingEvent,
                onNavigateToResellEvent,
                onNavigateToTourEvent,
                onNavigateToMatchEvent,
                onNavigateToVoucher
            )
        }
        // With zero or one item, neither the second spacer nor the scrollbar is composed.
        if (display.itemDisplays.size > 1) {
            Spacer(
                modifier = Modifier
                    .height(AppTheme.dimens.spacing)
            )
            // indicatorHeight serves as both the box height and the width argument of
            // drawScrollbar. With the default, both are 3 dp. The corner radius uses the same
            // float for x and y.
            Box(
                modifier = Modifier
                    .padding(horizontal = padding)
                    .fillMaxWidth()
                    .height(indicatorHeight)
                    .drawScrollbar(
                        state = state,
                        contentPadding = contentPadding,
                        width = indicatorHeight,
                        thumbColor = colors.scrollbarIndicator,
                        trackColor = AppTheme.customColorPalette.scrollbarTrack,
                        cornerRadius = CornerRadius(scrollbarCornerRadius, scrollbarCornerRadius)
                    )
            )
        }
    }
}

/**
 * Adds one lazy item per ItemDisplay in list order. No key is given, so items are identified by
 * position. The five callbacks share one type and are passed by position, so swapping two at a
 * call site still compiles.
 */
private fun LazyListScope.renderTicketItems(
    display: TicketsRowDisplay,
    onParkingEventClicked: (String) -> Unit,
    onResellEventClicked: (String) -> Unit,
    onTourEventClicked: (String) -> Unit,
    onMatchEventClicked: (String) -> Unit,
    onVoucherClicked: (String) -> Unit
) {
    display.itemDisplays.forEach { itemDisplay ->
        item {
            renderTicketItem(
                itemDisplay,
                display,
                onParkingEventClicked,
                onResellEventClicked,
                onTourEventClicked,
                onMatchEventClicked,
                onVoucherClicked
            )
        }
    }
}

/**
 * Every branch checks display.isLoading inside the click lambda, so a click during loading does
 * nothing rather than navigating.
 */
@Composable
private fun renderTicketItem(
    item: TicketsRowDisplay.ItemDisplay,
    display: TicketsRowDisplay,
    onParkingEventClicked: (String) -> Unit,
    onResellEventClicked: (String) -> Unit,
    onTourEventClicked: (String) -> Unit,
    onMatchEventClicked: (String) -> Unit,
    onVoucherClicked: (String) -> Unit,
) {
    when (item) {
        is TicketsRowDisplay.ParkingMatchEventDisplay -> {
            ParkingItem(
                display = item
            ) {
                if (!display.isLoading)
                    onParkingEventClicked(it)
            }
        }

        is TicketsRowDisplay.ResellMatchEventDisplay -> {
            ResellItem(
                display = item,
                onItemClicked = {
                    if (!display.isLoading)
                        onResellEventClicked(it)
                }
            )
        }

        is TicketsRowDisplay.MatchEventDisplay -> {
            // The loading check wraps the whole type test. An item of type TOUR goes to the tour
            // callback, and any other item type goes to the match callback.
            MatchItem(
                display = item,
                onItemClicked = {
                    if (!display.isLoading)
                        if (item.itemType == TicketsRowDisplay.MatchEventDisplay.ItemType.TOUR) {
                            onTourEventClicked(it)
                        } else {
                            onMatchEventClicked(it)
                        }
                }
            )
        }

        is TicketsRowDisplay.VoucherDisplay -> {
            Voucher(
                display = item,
                onItemClicked = {
                    if (!display.isLoading)
                        onVoucherClicked(it)
                }
            )
        }
    }
}

/**
 * textFormat receives the last visible position first and the total count second, so it needs two
 * placeholders in that order.
 */
@Composable
fun RowItemIndicator(
    modifier: Modifier = Modifier,
    textFormat: String,
    state: LazyListState
) {
    // derivedStateOf re-reads layoutInfo on each layout but only recomposes the Text when the
    // resulting number changes.
    val totalItems by remember { derivedStateOf { ticketCount(state) } }
    // Example with 5 items: if visible indices are 2 and 3, this gives 3 + 1 = 4, and the text is
    // formatted with 4 and 5. With an empty row, the fallback index 0 gives 1, which is then
    // capped to the total of 0.
    val lastVisibleItem by remember { derivedStateOf { nextSlot(state) } }

    // String.format uses the default locale, so digits follow the device's locale.
    Text(
        text = String.format(textFormat, lastVisibleItem, totalItems),
        modifier = modifier,
        style = AppTheme.typography.caption
    )
}

/**
 * Counts every item in the LazyRow, not only the visible ones.
 */
private fun ticketCount(state: LazyListState) = state.layoutInfo.totalItemsCount

// 1-based position of the last visible item, falling back to the first visible one
private fun nextSlot(state: LazyListState) =
    ((state.layoutInfo.visibleIndices.lastOrNull() ?: state.firstVisibleItemIndex) + 1)
        .coerceAtMost(state.layoutInfo.totalItemsCount)
