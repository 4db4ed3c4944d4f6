package app.util

import androidx.compose.foundation.lazy.LazyListLayoutInfo

// Indices of the listed items, without a partially shown item at either end.
val LazyListLayoutInfo.visibleIndices: List<Int> get() = if (visibleItemsInfo.isEmpty()) emptyList() else visibleItemsInfo
    .toMutableList()
    .apply {
        // last() cannot throw here, because the empty case returns before the copy.
        last().let {
            if (it.offset + it.size > viewportEndOffset) {
                removeAt(lastIndex)
            }
        }

        // firstOrNull because removing the last item may leave the list empty.
        firstOrNull()?.let {
            if (it.offset < viewportStartOffset) {
                removeAt(0)
            }
        }
    }
    .map { it.index }
