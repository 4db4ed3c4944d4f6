/*
 * Steps through a nested pager: the inner PagerState is passed on each call, and the outer
 * talbeLorState is owned by the navigator. Next and previous move within the inner pager and fall
 * through to the outer pager at its ends. Moving past the outer pager's last page calls
 * onCloseRequest.
 */
package talbelor

import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.foundation.pager.PagerState

class TalbeLorNavigator(
    private val talbeLorState: PagerState,
    private val onPagerUserInteractionEnabled: (enabled: Boolean) -> Unit,
    private val onCloseRequest: () -> Unit,
) {
    fun getTalbeLorState() = talbeLorState

    /**
     * Example: an inner pager with 3 pages at page 2 is at its end, so the outer pager advances
     * instead.
     */
    suspend fun goToNextPage(pagerState: PagerState) {
        if (pagerState.currentPage < pagerState.pageCount - 1) {
            pagerState.animateScrollToPage(pagerState.currentPage + 1)
        } else {
            animateToPage(talbeLorState.currentPage + 1)
        }
    }

    suspend fun goToPreviousPage(pagerState: PagerState) {
        if (pagerState.currentPage > 0) {
            pagerState.animateScrollToPage(pagerState.currentPage - 1)
        } else {
            animateToPage(talbeLorState.currentPage - 1)
        }
    }

    private suspend fun animateToPage(page: Int) {
        // This check comes before the close check, so requests made during an outer scroll neither
        // queue an animation nor close.
        if (talbeLorState.isScrollInProgress) return
        // Example: with pageCount 4 and the current page 3, the target is 4, which is ≥ 4, so the
        // navigator closes.
        if (page >= talbeLorState.pageCount) {
            onCloseRequest()
        } else {
            // User swiping is disabled for the animation. The finally block re-enables it even if
            // the coroutine is cancelled.
            onPagerUserInteractionEnabled(false)
            try {
                talbeLorState.animateScrollToPage(
                    page = page,
                    animationSpec = spring(stiffness = Spring.StiffnessMediumLow),
                )
            } finally {
                onPagerUserInteractionEnabled(true)
            }
        }
    }
}
