/*
 * Sets alpha from the first visible item index and its scroll offset, collected from a
 * LazyListState.
 */
package app.articledetail

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableFloatState
import kotlinx.coroutines.flow.FlowCollector

internal class ScrollRangeCollector(
    private val style: LazyListState,
    private val alpha: MutableFloatState,
) : FlowCollector<Pair<Int, Int>> {
    override suspend fun emit(value: Pair<Int, Int>) {
        updateScrollProgress(value)
    }

    private fun updateScrollProgress(position: Pair<Int, Int>) {
        val (start, end) = position
        when {
            // An offset of 150 in a 300-pixel first item gives 0.5.
            start == 0 -> {
                // Offset relative to the size of the first visible item
                val size = style.layoutInfo.visibleItemsInfo.firstOrNull()?.size ?: 0
                alpha.floatValue = (end.toFloat() / size).coerceIn(0f, 1f)
            }
            // Once the first item has scrolled past, alpha is fully 1.
            start > 0 -> alpha.floatValue = 1f
        }
    }
}
