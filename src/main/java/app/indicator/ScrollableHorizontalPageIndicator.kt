/*
 * Draws a horizontal row of 8 dp circular dots, pageCount of them, and colours the one whose index
 * equals the pager's current page. Reading currentPage during composition makes the dots recompose
 * when the pager settles on another page.
 */
package app.indicator

import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ui.theme.AppTheme

/**
 * One dot per page of [pagerState], the current page's in [activeColor]; the row scrolls when the dots do not fit.
 */
@Composable
fun ScrollableHorizontalPageIndicator(
    modifier: Modifier = Modifier,
    pagerState: PagerState,
    pageCount: Int,
    activeColor: Color = AppTheme.colors.primary,
    inactiveColor: Color = AppTheme.colors.outline,
    spacing: Dp = 8.dp,
) {
    // The scroll state is remembered, so the offset survives recomposition; the row does not
    // scroll by itself to follow the active dot.
    Row(
        modifier = modifier.horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.spacedBy(spacing),
    ) {
        // Example: pageCount 4 and currentPage 2 give dots 0 to 3, with the third in activeColor.
        // pageCount 0 draws nothing, and a currentPage at or above pageCount leaves every dot
        // inactive.
        repeat(pageCount) { page ->
            Box(
                modifier = Modifier
                    .size(8.dp)
                    .background(if (page == pagerState.currentPage) activeColor else inactiveColor, CircleShape)
            )
        }
    }
}
