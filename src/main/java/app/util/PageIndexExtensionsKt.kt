package app.util

import o0.p_2

// Indices of the listed items, without a partially shown item at either end.
val p_2.visibleIndices: List<Int> get() = if (j().isEmpty()) emptyList() else j()
    .toMutableList()
    .apply {
        // last() cannot throw here, because the empty case returns before the copy.
        last().let {
            if (it.offset + it.size > e() + g()) {
                removeAt(lastIndex)
            }
        }

        // firstOrNull because removing the last item may leave the list empty.
        firstOrNull()?.let {
            if (it.offset < g()) {
                removeAt(0)
            }
        }
    }
    .map { it.index }
