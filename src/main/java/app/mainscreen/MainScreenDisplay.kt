/*
 * Immutable state for the main screen: toolbar, pager and bottom bar models, visibility flags, an
 * optional ticket popup, and callbacks for popup dismissal, cookie banner, tab selection and page
 * changes.
 */
package app.mainscreen

import app.profile.icon.ProfileIconModel
import app.main.pager.MainPagerDisplay
import app.main.pager.MainPagerDisplay.MainPagerTab
import app.navigation.MainBottomBarDisplay
import app.navigation.MainBottomBarDisplay.BottomBarTab

data class MainScreenDisplay(
    val toolbarDisplay: ProfileIconModel,
    val pagerDisplay: MainPagerDisplay,
    val bottomBarDisplay: MainBottomBarDisplay,
    val toolbarHidden: Boolean = false,
    val ticketsReservedTicketPopupDisplay: TicketsReservedTicketPopupDisplay? = null,
    val showCookieBanner: Boolean = false,
    val onDismissTicketsReservedPopup: () -> Unit,
    val onShowCookieBanner: (Boolean) -> Unit,
    val onBottomBarTabSelected: (BottomBarTab) -> Unit,
    val onPagerPageChanged: (MainPagerTab) -> Unit
)
