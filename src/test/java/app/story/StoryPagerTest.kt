/*
 * Hosts the story graph inside a bare NavHost in StoryHostActivity: the start destination is
 * empty, and a LaunchedEffect navigates to the story detail on first composition. The activity's
 * theme is set before setup, and the content is wrapped in AppTheme. Each test then waits up to 10
 * s for the story's content or error to arrive from the StandInServer before acting.
 */
package app.story

import Fk.navigateToStoryDetail
import Fk.storyDetailGraph
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsNotDisplayed
import androidx.compose.ui.test.click
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.geometry.Offset
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.story.pager.TalbeLorScreen
import com.valraro.ajax.AndroidKeyStoreStandIn
import com.valraro.ajax.R
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.testing.HiltAndroidRule
import dagger.hilt.android.testing.HiltAndroidTest
import dagger.hilt.android.testing.HiltTestApplication
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.StandInServer
import ui.theme.AppTheme

/**
 * The story route (navigateToStoryDetail → the graph's storyDetailGraph → TalbeLorScreen) shows the
 * stand-in's story, its first post, and a tap on the right moves to the next post; an unknown story shows the error.
 */
@HiltAndroidTest
@Config(application = HiltTestApplication::class)
@RunWith(RobolectricTestRunner::class)
class StoryPagerTest {
    @get:Rule(order = 0)
    val hilt = HiltAndroidRule(this)

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    private val server = StandInServer().start()

    @After
    fun close() = server.close()

    private fun open(storyId: String) {
        AndroidKeyStoreStandIn.install()
        val activity = Robolectric.buildActivity(StoryHostActivity::class.java)
        // Set before setup drives onCreate, since Android applies an activity's theme only to
        // views created after setTheme.
        activity.get().setTheme(R.style.Theme_App)
        activity.setup().get().setContent {
            AppTheme {
                val navController = rememberNavController()
                NavHost(navController, startDestination = "start") {
                    // An empty start destination gives navigateUp a screen to return to when the
                    // story closes.
                    composable("start") {}
                    storyDetailGraph { TalbeLorScreen(onCloseRequest = { navController.navigateUp() }) }
                }
                // Unit as the key makes the navigation run once, not on every recomposition.
                LaunchedEffect(Unit) { navController.navigateToStoryDetail(storyId, listOf(storyId)) }
            }
        }
    }

    @Test
    fun aStoryShowsItsPostsAndATapMovesToTheNext() {
        open("story-training")

        compose.waitUntil(10_000) {
            compose.onAllNodesWithContentDescription("Training in the sun").fetchSemanticsNodes().isNotEmpty()
        }
        compose.onNodeWithContentDescription("Training in the sun").assertIsDisplayed()
        // The tap lands at 90% of the node's width and half its height, on its right side; posts
        // are found by their images' content descriptions.
        compose.onNodeWithContentDescription("Training in the sun").performTouchInput { click(Offset(width * 0.9f, height / 2f)) }
        compose.waitForIdle()
        compose.onNodeWithContentDescription("Warming up").assertIsDisplayed()
        compose.onNodeWithContentDescription("Training in the sun").assertIsNotDisplayed()
    }

    @Test
    fun anUnknownStoryShowsTheError() {
        open("no-such-story")

        // Matched as a substring, so any message around the status code passes.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("(404)", substring = true).fetchSemanticsNodes().isNotEmpty() }
    }
}

/** The story screen finds its activity as an AppCompatActivity (the app's is DeepLinkActivity). */
@AndroidEntryPoint(AppCompatActivity::class)
class StoryHostActivity : Hilt_StoryHostActivity()
