package app.mainscreen

import app.toolbar.ToolbarDisplay
import app.main.pager.MainPagerDisplay
import app.navigation.MainBottomBarDisplay

/**
 * Holds screen state plus event callbacks; only the fields with defaults may be left out when
 * building it.
 */
data class MainScreenDisplay(
    val toolbarDisplay: ToolbarDisplay,
    val pagerDisplay: MainPagerDisplay,
    val bottomBarDisplay: MainBottomBarDisplay,
    val toolbarHidden: Boolean = false,
    val ticketsReservedTicketPopupDisplay: TicketsReservedTicketPopupDisplay? = null,
    val showCookieBanner: Boolean = false,
    val onDismissTicketsReservedPopup: () -> Unit,
    val onShowCookieBanner: (String) -> Unit,
    val onBottomBarTabSelected: (MainBottomNavigationTab) -> Unit,
    val onPagerPageChanged: (Int) -> Unit
)
