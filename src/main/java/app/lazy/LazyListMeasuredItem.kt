/*
 * Holds a measured lazy-list entry and lets it shift by a scroll delta while the shift stays
 * inside its spacing and placeable bounds. Measure-result members are delegated to measureResult,
 * with height, width and three methods forwarded explicitly. applyScrollDelta runs every check
 * first, then calls applyScrollDelta on each placeable and animation item, and returns a new
 * instance with updated fraction and scroll offset.
 */
package app.lazy

import P1.t_2
import i0.B_2
import j0.j_2
import kotlinx.coroutines.O_2
import kotlin.jvm.functions.Function1
import r1.K_2

internal class LazyListMeasuredItem(
    override val placeables: List<LazyListItem>,
    override val startSpacing: Int,
    override val endSpacing: Int,
    override val mainAxisSize: Int,
    override val alignment: B_2?,
    override val offset: Int,
    override val size: Int,
    private val reverse: Boolean,
    override val index: Int,
    val startItem: LazyListItem?,
    val endItem: LazyListItem?,
    val fraction: Float,
    private val scrollOffset: Int,
    private val animated: Boolean,
    override val layoutInfo: j_2,
    private val measureResult: K_2,
    private val placed: Boolean,
    private val startAnimations: List<LazyListItem> = emptyList(),
    private val endAnimations: List<LazyListItem> = emptyList(),
    val animator: O_2?
) : LazyListItemInfo, K_2 by measureResult {

    override val isReverse: Boolean get() = reverse
    /**
     * Width goes in the high 32 bits and masked height in the low 32 bits, so a negative height
     * cannot spill into the width; width 2 and height 3 give 0x0000000200000003.
     */
    override val packedSize: Long get() =
        t_2.c((height.toLong() and 0xffffffffL) or (width.toLong() shl 32))

    override val reverseOffset: Int get() =
        -(offset - 0)

    override val height: Int get() =
        measureResult.height

    override val width: Int get() =
        measureResult.width

    val isAnimated: Boolean get() =
        animated

    val scrollOffsetValue: Int get() =
        scrollOffset

    override fun v(): Function1<*, *> =
        measureResult.v()

    override fun t(): Map<*, *> =
        measureResult.t()

    override fun u() {
        measureResult.u()
    }

    /**
     * A null start item counts as index 0.
     */
    fun hasMovedItems(): kotlin.Boolean {
        return (startItem?.index ?: 0) != 0 || scrollOffset != 0
    }

    // Returns a copy shifted by [delta], or null when the items can't simply be moved.
    fun applyScrollDelta(delta: kotlin.Int): app.lazy.LazyListMeasuredItem? {
        val distance = startSpacing + endSpacing
        // These early rejections guarantee a non-empty list, so first() and last() below cannot
        // throw.
        if (placed || placeables.isEmpty() || startItem == null) return null

        val scrollOffset = this.scrollOffset
        // With spacing 4 + 6 = 10 and scrollOffset 3, delta 2 leaves 1, which is accepted, while
        // delta 5 leaves -2, which is rejected.
        val inBounds = scrollOffset - delta >= 0 && scrollOffset - delta < distance
        if (!inBounds) return null

        val fdelta = if (distance != 0) delta.toFloat() / distance else 0f
        val fnewOffset = fraction - fdelta
        val fdiff = endItem
        // An end item must exist and the new fraction must lie strictly between -0.5 and 0.5;
        // fraction 0.4 with delta 2 over distance 10 gives 0.2, which is accepted.
        if (fdiff == null || fnewOffset >= 0.5f || fnewOffset <= -0.5f) return null

        val start = this.placeables.first()
        val end = this.placeables.last()

        val bounds: Boolean
        if (delta < 0) {
            val l = start.offset
            // With start.offset 5, distance 10, offset 12, end.offset 20 and size 25, this gives
            // min(3, 5) = 3, so delta -2 passes and -3 fails.
            val left = minOf(l + distance - offset, end.offset + distance - size)
            bounds = -delta < left
        } else {
            // With offset 12, start.offset 5, size 25 and end.offset 20, this gives min(7, 5) = 5,
            // so delta 4 passes and 5 fails.
            bounds = delta < minOf(offset - start.offset, size - end.offset)
        }
        if (!bounds) {
            return null
        }
        // Items are shifted only after every check has passed, so a null return leaves all
        // placeables and animation items untouched.
        for (element in this.placeables) {
            element.applyScrollDelta(delta)
        }
        for (element2 in this.startAnimations) {
            element2.applyScrollDelta(delta)
        }
        for (element3 in this.endAnimations) {
            element3.applyScrollDelta(delta)
        }
        // The copy shares the same lists and measure result. A positive delta marks it animated,
        // and an item that is already animated stays animated.
        return LazyListMeasuredItem(
            this.placeables,
            this.startSpacing,
            this.endSpacing,
            this.mainAxisSize,
            this.alignment,
            this.offset,
            this.size,
            this.reverse,
            this.index,
            this.startItem,
            this.endItem,
            fraction - fdelta,
            scrollOffset - delta,
            animated = this.animated || delta > 0,
            this.layoutInfo,
            this.measureResult,
            this.placed,
            this.startAnimations,
            this.endAnimations,
            this.animator
        )
    }
}
