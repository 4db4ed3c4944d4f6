/*
 * Builds and updates the main screen's display state, each method returning a new copy instead of
 * changing the one passed in. createDisplay assembles the pager from the route, the toolbar icon,
 * the default bottom bar and the callbacks, then selects the starting page. The selection methods
 * write one index into both the pager's current page and the bottom bar selection. They also set
 * toolbarHidden so the toolbar is hidden only on the EvbeVel tab or page.
 */
package ui.main.screen

import app.main.pager.MainPagerDisplay
import app.main.pager.MainPagerDisplay.MainPagerTab
import app.mainscreen.MainScreenDisplay
import app.navigation.MainBottomBarDisplay
import app.navigation.MainBottomBarDisplay.BottomBarTab
import bottombar.BottomBarDisplayFactory
import com.valraro.ajax.ui.compose.screens.main.navigation.MainScreenRoute
import pager.MainPagerDisplayFactory
import ui.profile.ProfileIconModelMapper
import javax.inject.Inject

class MainScreenDisplayMapper @Inject constructor(
    private val mainToolbarDisplayFactory: ProfileIconModelMapper,
    private val mainBottomBarDisplayFactory: BottomBarDisplayFactory,
    private val mainPagerDisplayFactory: MainPagerDisplayFactory,
) {

    /**
     * Starts with the toolbar icon built without a notification count and with the toolbar
     * visible, then lets selectPagerPage fix the actual selection.
     */
    fun createDisplay(
        route: MainScreenRoute,
        onDismissTicketsReservedPopup: () -> Unit,
        onShowCookieBanner: (Boolean) -> Unit,
        onBottomBarTabSelected: (BottomBarTab) -> Unit,
        onPagerPageChanged: (MainPagerTab) -> Unit,
    ): MainScreenDisplay {

        val pagerDisplay = mainPagerDisplayFactory.create(
            openTabIndex = route.openTabIndex,
            openSubTabIndex = route.openSubTabIndex,
            customUrl = route.customUrl,
        )

        val sessionState = MainScreenDisplay(
            toolbarDisplay = mainToolbarDisplayFactory.toProfileIconModel(),
            pagerDisplay = pagerDisplay,
            bottomBarDisplay = mainBottomBarDisplayFactory.createDefault(),
            toolbarHidden = false,
            onDismissTicketsReservedPopup = onDismissTicketsReservedPopup,
            onShowCookieBanner = onShowCookieBanner,
            onBottomBarTabSelected = onBottomBarTabSelected,
            onPagerPageChanged = onPagerPageChanged,
        )

        // Falls back to the home page when the requested tab index does not exist
        val initialPagerTab = pagerDisplay.pages
            .getOrNull(route.openTabIndex)
            ?: MainPagerDisplay.Home

        // Going through selectPagerPage makes the bottom bar selection, current page and toolbar
        // visibility agree with the starting page, instead of keeping the default bottom bar's
        // selection.
        return selectPagerPage(mainScreenDisplay = sessionState, mainPagerDisplay = initialPagerTab)
    }

    /**
     * Only showCookieBanner changes here; pager, bottom bar and toolbar are carried over
     * unchanged.
     */
    fun withLoadingState(
        mainScreenDisplay: MainScreenDisplay,
        showCookieBanner: Boolean,
    ): MainScreenDisplay {
        return mainScreenDisplay.copy(
            showCookieBanner = showCookieBanner,
        )
    }

    /**
     * Rebuilds the toolbar icon with the new count and leaves every other field as it was.
     */
    fun withNotificationCount(mainScreenDisplay: MainScreenDisplay, count: Int?): MainScreenDisplay =
        mainScreenDisplay.copy(toolbarDisplay = mainToolbarDisplayFactory.toProfileIconModel(count))

    fun selectTab(
        mainScreenDisplay: MainScreenDisplay,
        tab: BottomBarTab,
    ): MainScreenDisplay {
        // This index from the bottom bar tabs is also used as the pager page, so both lists must
        // share order; a tab missing from the list gives -1 for both.
        val index = mainScreenDisplay.bottomBarDisplay.tabs.indexOf(tab)

        val updatedBottomBarDisplay = mainBottomBarDisplayFactory.applySelection(
            current = mainScreenDisplay.bottomBarDisplay,
            selectedIndex = index,
        )

        val nextPagerDisplay = mainScreenDisplay.pagerDisplay.copy(
            currentPage = index,
        )

        return mainScreenDisplay.copy(
            pagerDisplay = nextPagerDisplay,
            bottomBarDisplay = updatedBottomBarDisplay,
            toolbarHidden = tab is MainBottomBarDisplay.EvbeVelTab,
        )
    }

    fun selectPagerPage(
        mainScreenDisplay: MainScreenDisplay,
        mainPagerDisplay: MainPagerTab,
    ): MainScreenDisplay {
        // Matches by runtime class, not equality, and takes the first hit; for pages [Home, News,
        // EvbeVel] and an EvbeVel value, targetIndex is 2, and no match gives -1.
        val targetIndex = mainScreenDisplay.pagerDisplay.pages
            .indexOfFirst { it::class == mainPagerDisplay::class }

        val updatedBottomBarDisplay = mainBottomBarDisplayFactory.applySelection(
            current = mainScreenDisplay.bottomBarDisplay,
            selectedIndex = targetIndex,
        )

        val nextPagerDisplay = mainScreenDisplay.pagerDisplay.copy(
            currentPage = targetIndex,
        )

        // Unlike selectTab, this checks the pager page type rather than the bottom bar tab type.
        return mainScreenDisplay.copy(
            pagerDisplay = nextPagerDisplay,
            bottomBarDisplay = updatedBottomBarDisplay,
            toolbarHidden = mainPagerDisplay is MainPagerDisplay.EvbeVel,
        )
    }
}
