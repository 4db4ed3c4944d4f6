package pager

import app.main.pager.MainPagerDisplay
import javax.inject.Inject

/**
 * The main pager's pages, in the bottom bar's order: Home, Fixtures, Tickets, EvbeVel.
 */
class MainPagerDisplayFactory @Inject constructor() {

    fun create(openTabIndex: Int, openSubTabIndex: Int?, customUrl: String?): MainPagerDisplay =
        MainPagerDisplay(
            currentPage = openTabIndex,
            pages = listOf(
                MainPagerDisplay.Home,
                MainPagerDisplay.Fixtures(openTabIndex = openSubTabIndex ?: 0),
                MainPagerDisplay.Tickets,
                MainPagerDisplay.EvbeVel(customShopUrl = customUrl),
            ),
        )
}
