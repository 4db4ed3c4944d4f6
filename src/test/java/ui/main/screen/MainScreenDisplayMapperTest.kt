/*
 * The mapper is injected before each test and builds a display for route page 3 with a custom URL
 * and no-op callbacks. The test checks that display has the toolbar hidden, page 3 current and
 * holding EvbeVel with that URL, and only the fourth tab selected. It then passes that display and
 * its tab 1 to selectTab and checks the result. There the toolbar shows, page 1 is current, tab 1
 * is a FixturesTab and only the second tab is selected.
 */
package ui.main.screen

import app.main.pager.MainPagerDisplay
import app.navigation.MainBottomBarDisplay
import com.valraro.ajax.ui.compose.screens.main.navigation.MainScreenRoute
import dagger.hilt.android.testing.HiltAndroidRule
import dagger.hilt.android.testing.HiltAndroidTest
import dagger.hilt.android.testing.HiltTestApplication
import javax.inject.Inject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The main screen opens on the route's tab; the toolbar hides on the shop tab only. */
@HiltAndroidTest
@Config(application = HiltTestApplication::class)
@RunWith(RobolectricTestRunner::class)
class MainScreenDisplayMapperTest {
    @get:Rule
    val hilt = HiltAndroidRule(this)

    @Inject
    lateinit var mapper: MainScreenDisplayMapper

    @Before
    fun inject() = hilt.inject()

    @Test
    fun shopTabHidesTheToolbar() {
        // The route's first argument, 3, becomes the current page and the selected tab index, and
        // customUrl ends up in the page at that index.
        val shop = mapper.createDisplay(
            route = MainScreenRoute(3, customUrl = "https://shop.example/sale"),
            onDismissTicketsReservedPopup = {},
            onShowCookieBanner = {},
            onBottomBarTabSelected = {},
            onPagerPageChanged = {},
        )
        assertTrue(shop.toolbarHidden)
        assertEquals(3, shop.pagerDisplay.currentPage)
        assertEquals(MainPagerDisplay.EvbeVel("https://shop.example/sale"), shop.pagerDisplay.pages[3])
        assertEquals(listOf(false, false, false, true), shop.bottomBarDisplay.tabs.map { it.isSelected })

        // The tab passed in is taken from shop's own bottom bar, so selectTab receives a tab the
        // mapper itself built.
        val fixtures = mapper.selectTab(shop, shop.bottomBarDisplay.tabs[1])
        assertFalse(fixtures.toolbarHidden)
        assertEquals(1, fixtures.pagerDisplay.currentPage)
        assertTrue(fixtures.bottomBarDisplay.tabs[1] is MainBottomBarDisplay.FixturesTab)
        assertEquals(listOf(false, true, false, false), fixtures.bottomBarDisplay.tabs.map { it.isSelected })
    }
}
