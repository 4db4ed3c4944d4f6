/*
 * Draws a scrollbar track and thumb on top of a lazy list's content, estimating the full list
 * length from the average size of the items currently visible. An animated alpha fades the bar out
 * after scrolling stops when fadeWhenIdle is set. The draw lambda is remembered against its inputs
 * and attached through drawWithContent, so it runs on every draw pass of the modified node. Track
 * and thumb share one thickness, endInset, and sit along the bottom edge for horizontal lists or
 * the right edge for vertical ones.
 */
package app.anchoreddraggable

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

fun Modifier.drawScrollbar(
    state: LazyListState,
    width: Dp = 0.dp,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    endInset: Dp = 8.dp,
    thumbColor: Color = Color.Gray,
    trackColor: Color = Color.LightGray,
    cornerRadius: CornerRadius = CornerRadius(5.0f, 5.0f),
    fadeWhenIdle: Boolean = false,
    insetFromEnd: Boolean = true
): Modifier =
    composed {
        // Target is 0 only when fading is enabled and no scroll is running, so with fadeWhenIdle
        // false the alpha stays at 1. The fade-in takes 150 ms while scrolling and the fade-out
        // takes 500 ms after it stops.
        val alpha = animateFloatAsState(
            targetValue = if (fadeWhenIdle && !state.isScrollInProgress) 0f else 1f,
            // Slow down when ending the scroll:
            animationSpec = tween(durationMillis = if (state.isScrollInProgress) 150 else 500),
            label = "drawScrollbarAlphaAnimation"
        )

        // The key is the alpha State object, not its value, so the lambda is not rebuilt on each
        // animation frame and reads alpha.value when it draws.
        val drawScrollbar: ContentDrawScope.() -> Unit = remember(
            state,
            alpha,
            width,
            contentPadding,
            insetFromEnd,
            endInset,
            trackColor,
            cornerRadius,
            thumbColor
        ) {
            {
                // The list content is drawn first so the track and thumb paint over it.
                drawContent()
                val layoutInfo = state.layoutInfo

                // Null when no item is visible, which skips all scrollbar drawing.
                val firstVisibleElementIndex = layoutInfo.visibleItemsInfo.firstOrNull()?.index

                val needDrawScrollbar = state.isScrollInProgress || alpha.value > 0.0f

                // Draw scrollbar if scrolling or if the animation is still running and lazy list has elements
                if (needDrawScrollbar && firstVisibleElementIndex != null) {
                    // Viewport length along the scroll axis, used as the visible share of the
                    // estimated list length.
                    val elementHeight =
                        layoutInfo.viewportEndOffset - layoutInfo.viewportStartOffset

                    // Total pixel length of the visible items along the scroll axis.
                    val scrollbarStartOffsetY = layoutInfo.visibleItemsInfo.sumOf { it.size }
                    // Shadows the parameter with half its pixel value, so the default 0.dp adds
                    // nothing to the average below.
                    val width = width.toPx()
                        .div(2)

                    // Example: visible items of 100, 120 and 80 px sum to 300, and with width 0
                    // the average is 100 px.
                    val averageItemSize =
                        if (layoutInfo.visibleItemsInfo.isEmpty()) 0f else scrollbarStartOffsetY
                            .toFloat() / layoutInfo.visibleItemsInfo.size
                            .toFloat() + width

                    val isHorizontal =
                        layoutInfo.orientation == Orientation.Horizontal

                    // Sums both paddings on the scroll axis. For horizontal lists the layout
                    // direction only swaps which side counts as start, so the total stays the
                    // same.
                    val contentPaddingSize =
                        if (isHorizontal) {
                            contentPadding.calculateStartPadding(
                                if (layoutInfo.reverseLayout) {
                                    LayoutDirection.Rtl
                                } else {
                                    LayoutDirection.Ltr
                                }
                            ).toPx() + contentPadding.calculateEndPadding(
                                if (layoutInfo.reverseLayout) {
                                    LayoutDirection.Rtl
                                } else {
                                    LayoutDirection.Ltr
                                }
                            ).toPx()
                        } else {
                            contentPadding.calculateTopPadding()
                                .toPx() + contentPadding.calculateBottomPadding().toPx()
                        }

                    // Example: an average of 100 px and 50 items give 5000 px. With 32 px of
                    // padding, listSize is 5032.
                    val totalListSize = averageItemSize * layoutInfo.totalItemsCount
                    val listSize = totalListSize + contentPaddingSize

                    val lastItem = layoutInfo.visibleItemsInfo.lastOrNull()

                    // Canvas length along the scroll axis, into which the list ratios are scaled.
                    val thumbSize = if (isHorizontal) size.width else size.height
                    // Example: a 1000 px viewport in a 5032 px estimated list on a 1000 px canvas
                    // gives a thumb of about 199 px.
                    val scrollbarHeight = elementHeight / listSize * thumbSize
                    // The position is estimated from the last visible item as its average-based
                    // start minus its offset, then scaled like the thumb length. Example: index 9
                    // and offset 850 give 900 − 850 = 50, and 50 / 5032 × 1000 ≈ 9.9 px.
                    val thumbPosition =
                        if (lastItem == null) {
                            0f
                        } else {
                            val lastItemPosition =
                                averageItemSize * lastItem.index - lastItem.offset
                            lastItemPosition / listSize * thumbSize
                        }

                    // Serves both as the bar's thickness and as its inset from the far edge.
                    val scrollBarHeightEndOffset = endInset.toPx()
                    // With insetFromEnd the bar starts endInset before the right or bottom edge.
                    // Otherwise it starts at the edge coordinate itself.
                    val trackEndX = if (insetFromEnd) size.width - scrollBarHeightEndOffset else size.width
                    val trackEndY = if (insetFromEnd) size.height - scrollBarHeightEndOffset else size.height

                    // The track runs the full canvas length along the scroll axis at the inset
                    // edge.
                    val trackInsetAttrs =
                        if (isHorizontal) {
                            val offsetX = 0f
                            val offsetY = trackEndY
                            val width = size.width
                            val height = scrollBarHeightEndOffset

                            Offset(offsetX, offsetY) to Size(width, height)
                        } else {
                            val offsetX = trackEndX
                            val offsetY = 0f
                            val width = scrollBarHeightEndOffset
                            val height = size.height

                            Offset(offsetX, offsetY) to Size(width, height)
                        }

                    // When the list has exactly one item, the thumb fills the whole track length.
                    val thumbInsetAttrs =
                        if (isHorizontal) {
                            val width = if (layoutInfo.totalItemsCount == 1) size.width else scrollbarHeight
                            val height = scrollBarHeightEndOffset

                            Offset(thumbPosition, trackEndY) to Size(width, height)
                        } else {
                            val width = scrollBarHeightEndOffset
                            val height = if (layoutInfo.totalItemsCount == 1) size.height else scrollbarHeight

                            Offset(trackEndX, thumbPosition) to Size(width, height)
                        }

                    // Draw scrollbar track
                    drawRoundRect(
                        color = trackColor,
                        topLeft = trackInsetAttrs.first,
                        size = trackInsetAttrs.second,
                        cornerRadius = cornerRadius,
                        alpha = alpha.value
                    )

                    // Draw scrollbar thumb
                    drawRoundRect(
                        color = thumbColor,
                        topLeft = thumbInsetAttrs.first,
                        size = thumbInsetAttrs.second,
                        cornerRadius = cornerRadius,
                        alpha = alpha.value
                    )
                }
            }
        }

        // Appends the remembered draw lambda to this modifier chain.
        then(Modifier.drawWithContent(drawScrollbar))
    }
