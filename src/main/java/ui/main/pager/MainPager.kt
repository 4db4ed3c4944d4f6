/*
 * Shows the main tabs in a horizontal pager whose position is set only by display, because user
 * swiping is off. The display's currentPage scrolls the pager, and each page the pager settles on
 * is reported back through onPageChanged. Tab order and count come from display.pages.
 */
package ui.main.pager

import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import evbevel.EvbeVelScreen
import fixtures.FixturesScreen
import app.home.screen.HomeScreen
import app.main.pager.MainPagerDisplay
import app.main.pager.MainPagerDisplay.EvbeVel
import app.main.pager.MainPagerDisplay.Fixtures
import app.main.pager.MainPagerDisplay.Home
import app.main.pager.MainPagerDisplay.MainPagerTab
import app.main.pager.MainPagerDisplay.Tickets
import app.tickets.TicketsScreen
import navigation.MainNavigationCallback
import navigation.TicketNavigationCallback

@Composable
fun MainPager(
    modifier: Modifier = Modifier,
    display: MainPagerDisplay,
    mainNavigationCallback: MainNavigationCallback,
    ticketNavigationCallback: TicketNavigationCallback,
    onPageChanged: (MainPagerTab) -> Unit
) {
    // initialPage applies only when the state is first created; later page changes arrive through
    // the effect keyed on display.
    val pagerState = rememberPagerState(
        initialPage = display.currentPage,
        pageCount = { display.pages.size }
    )

    // Restarts whenever a new display value arrives, which cancels any scroll still animating
    // toward an older page.
    LaunchedEffect(display) {
        pagerState.animateScrollToPage(display.currentPage)
    }

    LaunchedEffect(pagerState) {
        // snapshotFlow emits the starting page first, then only when the page changes; the settled page,
        // so a page the animated scroll passes is not reported as the chosen tab.
        snapshotFlow { pagerState.settledPage }.collect {
            // Maps the settled index to its tab. For example, settling on page 2 reports
            // display.pages[2].
            onPageChanged(display.pages[it])
        }
    }

    // One neighbouring page on each side stays composed.
    HorizontalPager(
        state = pagerState,
        modifier = modifier,
        beyondViewportPageCount = 1,
        userScrollEnabled = false
    ) { page ->
        when (val tab = display.pages[page]) {
            // Home and Tickets are matched as single objects, while Fixtures and EvbeVel are
            // matched by type and pass on their data.
            Home -> {
                HomeScreen(callback = mainNavigationCallback)
            }
            is Fixtures -> FixturesScreen(openTabIndex = tab.openTabIndex)
            Tickets -> TicketsScreen(callback = ticketNavigationCallback)
            is EvbeVel -> EvbeVelScreen(url = tab.customShopUrl)
        }
    }
}
