/*
 * Shows a horizontally scrolling row whose item width is derived from the available width, so a
 * fractional number of items stays visible, with an optional scrollbar underneath.
 * BoxWithConstraints supplies the width, which is passed into the content lambda. The row and the
 * scrollbar share the same LazyListState, so the thumb follows the scroll position.
 */
package ui.compose.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import app.anchoreddraggable.drawScrollbar
import ui.theme.AppTheme

@Composable
fun HomeHorizontalLazyRow(
    modifier: Modifier = Modifier,
    visibleItemCount: Float = 1.3f,
    itemSpacing: Dp = AppTheme.dimens.contentSpacing,
    horizontalPadding: Dp = AppTheme.dimens.contentSpacing,
    showScrollbar: Boolean = true,
    scrollbarHeight: Dp = 3.dp,
    scrollbarCornerRadius: Dp = 1.dp,
    state: LazyListState = rememberLazyListState(),
    content: LazyListScope.(itemWidth: Dp) -> Unit
) {
    // CornerRadius takes pixels, so the Dp radius is converted with the current density.
    val scrollbarCornerRadiusPx = with(LocalDensity.current) { scrollbarCornerRadius.toPx() }

    BoxWithConstraints(modifier = modifier.fillMaxWidth()) {
        // For example, with a 360.dp max width, 16.dp padding and 1.3 items, the width is (360 -
        // 32) / 1.3 ≈ 252.3.dp. One item shows fully, and about 75.7.dp is left for the spacing
        // and the start of the next item.
        val boxWidth = maxWidth
        // Width of one item so that the given number of items fits between the paddings.
        val effectiveItemWidth = remember(boxWidth, horizontalPadding, visibleItemCount) {
            (boxWidth - 2 * horizontalPadding) / visibleItemCount
        }

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
        ) {
            // contentPadding insets the first and last items while still letting items scroll
            // through the padded area.
            LazyRow(
                state = state,
                contentPadding = PaddingValues(horizontal = horizontalPadding),
                horizontalArrangement = Arrangement.spacedBy(itemSpacing),
                content = { content(effectiveItemWidth) }
            )

            // The spacer and the scrollbar track are only composed when showScrollbar is true.
            if (showScrollbar) {
                Spacer(
                    modifier = Modifier.height(AppTheme.dimens.scrollbarSpacing)
                )

                // Padded by the same horizontalPadding as the row so the track lines up with the
                // items; that padding is also passed to drawScrollbar.
                Box(
                    modifier = Modifier
                        .padding(horizontal = horizontalPadding)
                        .fillMaxWidth()
                        .height(scrollbarHeight)
                        .drawScrollbar(
                            state = state,
                            width = scrollbarHeight,
                            contentPadding = PaddingValues(horizontal = horizontalPadding),
                            endInset = 0.dp,
                            thumbColor = AppTheme.colors.scrollbarThumb,
                            trackColor = AppTheme.customColors.scrollbarTrack,
                            cornerRadius = CornerRadius(scrollbarCornerRadiusPx, scrollbarCornerRadiusPx)
                        )
                )
            }
        }
    }
}
