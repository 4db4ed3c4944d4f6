/*
 * Exposes scroll-driven alpha as read-only Compose state, from either a ScrollState or a
 * LazyListState. Each variant remembers a float state that starts at 0. It then starts a
 * LaunchedEffect keyed on the scroll state, turns snapshot reads into a flow, and hands that flow
 * to a collector that writes the alpha.
 */
package app.articledetail

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.asFloatState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow

@Composable
fun collectAlphaFloatState(scrollState: ScrollState, durationMillis: Int = 400): State<Float> {
    // State holding the alpha value
    val alpha = remember { mutableFloatStateOf(0f) }

    // Keyed on scrollState, so a new scroll state cancels collection and restarts it. With the
    // default 400, a scroll value of 200 gives 0.5.
    LaunchedEffect(scrollState) {
        snapshotFlow { readScrollValue(scrollState) }
            .collect(AlphaFlowCollector(alpha, durationMillis))
    }

    return alpha.asFloatState()
}

@Composable
fun collectAlphaFloatState(style: LazyListState?): State<Float> {
    // State holding the alpha value
    val alpha = remember { mutableFloatStateOf(0f) }

    // Listen to scroll position changes
    if (style != null) {
        // With a null list state no effect runs, and alpha stays 0.
        LaunchedEffect(style) {
            snapshotFlow { createSizeRange(style) }
                .collect(ScrollRangeCollector(style, alpha))
        }
    }

    return alpha.asFloatState()
}

private fun readScrollValue(scrollState: ScrollState): Int {
    return scrollState.value
}

// First visible item index paired with its scroll offset
private fun createSizeRange(style: LazyListState): Pair<Int, Int> {
    return Pair(style.firstVisibleItemIndex, style.firstVisibleItemScrollOffset)
}
