/*
 * Drives the article screens end to end under Robolectric and Hilt. Each test builds a Hilt host
 * activity and sets Compose content, then polls the semantics tree until the StandInServer's data
 * appears. The two deeplink tests go through AppNavigation. The list test sets ArticleListScreen
 * directly and records the slug of each clicked article. JUnit creates a new instance for each
 * test, so every test gets its own server, which close shuts down afterwards.
 */
package app.articledetail

import androidx.activity.compose.setContent
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import androidx.appcompat.app.AppCompatActivity
import com.valraro.ajax.R
import app.ui.article.ArticleFilter
import app.ui.article.ArticleListScreen
import com.valraro.ajax.AndroidKeyStoreStandIn
import com.valraro.ajax.ui.compose.app.navigation.AppNavigation
import com.valraro.ajax.ui.compose.app.navigation.AppNavigationDeeplink
import com.valraro.ajax.ui.compose.screens.articles.ArticleFilters
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.testing.HiltAndroidRule
import dagger.hilt.android.testing.HiltAndroidTest
import dagger.hilt.android.testing.HiltTestApplication
import org.junit.After
import org.junit.FixMethodOrder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.StandInServer
import ui.theme.AppTheme

/**
 * An article link (AppNavigation → navigateToArticleDetail) shows the stand-in's article by its slug, its
 * title and blocks; the carousel's zoom icon opens the slider on that image, a swipe shows the next one;
 * the article list filtered on videos pages the stand-in's video articles and reports the tapped one; an
 * unknown slug shows the error.
 */
@HiltAndroidTest
@Config(application = HiltTestApplication::class)
@RunWith(RobolectricTestRunner::class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class ArticleScreensTest {
    /**
     * Order 0 makes the Hilt rule wrap the compose rule, so the Hilt component exists before any
     * injected content is composed.
     */
    @get:Rule(order = 0)
    val hilt = HiltAndroidRule(this)

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    /**
     * The server starts when JUnit builds the instance, before any rule or test method runs.
     */
    private val server = StandInServer().start()

    @After
    fun close() = server.close()

    private fun host(): ArticleHostActivity {
        AndroidKeyStoreStandIn.install()
        val activity = Robolectric.buildActivity(ArticleHostActivity::class.java)
        // The theme is set on the unstarted activity, before setup runs onCreate, because a theme
        // must be in place before the activity creates its views.
        activity.get().setTheme(R.style.Theme_App)
        return activity.setup().get()
    }

    /**
     * Every callback is a no-op, because these tests only check what the navigation renders, not
     * where it tries to go next.
     */
    private fun open(deeplink: AppNavigationDeeplink) {
        host().setContent {
            AppTheme {
                AppNavigation(
                    deeplink = deeplink, onNavigateToExternalBrowser = {}, onNavigateToLogin = {},
                    onStartResetPasswordFlow = {}, onStartShareIntent = {},
                )
            }
        }
    }

    /**
     * Checks the whole semantics tree for any node whose text contains the string, for up to 40
     * seconds, because content arrives asynchronously from the server. waitUntil throws on
     * timeout, which fails the test.
     */
    private fun waitForText(text: String) =
        compose.waitUntil(40_000) { compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun anArticleLinkShowsTheArticleAndItsCarouselOpensTheSlider() {
        open(AppNavigationDeeplink.ArticleDetail("season-opener"))

        // The body text appears only after the fetch completes, so the two checks below can use
        // assertExists without waiting.
        waitForText("We are ready for the new season.")
        compose.onNodeWithText("Season opener on Saturday").assertExists()
        compose.onNodeWithText("Buy tickets").assertExists()

        // the header image's zoom icon comes first, the carousel's second
        compose.onAllNodesWithContentDescription("Zoom in")[1].performScrollTo().performClick()
        // The button text disappearing shows that the slider has replaced the article. The caption
        // checks that follow depend on this.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Buy tickets").fetchSemanticsNodes().isEmpty() }
        compose.onNodeWithText("Photo 1 of the squad").assertIsDisplayed()
        // The slide's image uses its caption as its content description, so the swipe targets the
        // current slide and should move to the next one.
        compose.onNodeWithContentDescription("Photo 1 of the squad").performTouchInput { swipeLeft() }
        // Lets the pager finish settling before the next caption is checked.
        compose.waitForIdle()
        compose.onNodeWithText("Photo 2 of the squad").assertIsDisplayed()
    }

    @Test
    fun theVideoFilteredListShowsOnlyTheVideoArticles() {
        val opened = mutableListOf<String>()
        host().setContent {
            AppTheme {
                ArticleListScreen(filters = ArticleFilters(listOf(ArticleFilter.VIDEO)), onArticleClick = { opened += it.slug })
            }
        }

        // A video title showing means the first page of the filtered list has loaded.
        waitForText("Pre-season highlights")
        compose.onNodeWithText("Goals of the week").performClick()
        // Only the tapped article's slug is reported, and only once.
        assertEquals(listOf("goals-of-the-week"), opened)
        // fetchSemanticsNodes being empty means the title is absent from the whole tree, not just
        // off screen.
        assertTrue(compose.onAllNodesWithText("New signing").fetchSemanticsNodes().isEmpty())
    }

    @Test
    fun aMissingSlugShowsTheError() {
        open(AppNavigationDeeplink.ArticleDetail("no-such-article"))

        // The error's text is expected to contain the status in brackets.
        waitForText("(404)")
    }
}

/** AppNavigation finds its activity as an AppCompatActivity (the app's is DeepLinkActivity). */
@AndroidEntryPoint(AppCompatActivity::class)
class ArticleHostActivity : Hilt_ArticleHostActivity()
