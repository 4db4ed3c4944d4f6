/*
 * Opens ArticleHostActivity with the app theme and, as content, either the app's navigation on an
 * article or two BbwPlayerNative composables. It waits through the compose rule while idling the
 * main looper. The first test finds the one b_2 view in the window and checks the clip path the
 * StandInServer was asked for. It then plays the clip and drives the activity through pause and
 * resume, reading the state each time. The second test records callback names for each composable
 * and drives the first one through its BbwPlayerNativeStateImpl.
 */
package app.player.events

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import app.articledetail.ArticleHostActivity
import com.selnorix.bbnativeplayersdk.b_2
import com.valraro.ajax.AndroidKeyStoreStandIn
import com.valraro.ajax.R
import com.valraro.ajax.ui.compose.app.navigation.AppNavigation
import com.valraro.ajax.ui.compose.app.navigation.AppNavigationDeeplink
import dagger.hilt.android.testing.HiltAndroidRule
import dagger.hilt.android.testing.HiltAndroidTest
import dagger.hilt.android.testing.HiltTestApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import playback.PlayState
import standin.StandInServer
import ui.theme.AppTheme

/**
 * An article with a video block shows the player (the SDK stand-in), which loads the block's clip JSON
 * from the stand-in server; its state reaches the app's player controller, which pauses it when the activity
 * pauses and plays it again on resume. Its events reach the callbacks of their names; a clip the server does not
 * know reaches onError.
 */
@HiltAndroidTest
@Config(application = HiltTestApplication::class)
@RunWith(RobolectricTestRunner::class)
class BbwPlayerNativeTest {
    /**
     * Order 0 makes the Hilt rule apply before the compose rule.
     */
    @get:Rule(order = 0)
    val hilt = HiltAndroidRule(this)

    /**
     * The empty rule starts no activity of its own. It only waits and finds nodes in content set
     * on the activity built below.
     */
    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    private val server = StandInServer().start()

    @After
    fun close() = server.close()

    /**
     * Walks the view tree depth first and collects every b_2 view without looking inside one. Any
     * other non-group view adds nothing.
     */
    private fun View.players(): List<b_2> = when (this) {
        is b_2 -> listOf(this)
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).players() }
        else -> emptyList()
    }

    @Test
    fun anArticleVideoBlockShowsThePlayerWithItsClip() {
        AndroidKeyStoreStandIn.install()
        val controller = Robolectric.buildActivity(ArticleHostActivity::class.java)
        // The theme is set on the built activity before setup() runs its creation.
        controller.get().setTheme(R.style.Theme_App)
        val activity = controller.setup().get()
        activity.setContent {
            AppTheme {
                AppNavigation(
                    deeplink = AppNavigationDeeplink.ArticleDetail("goals-of-the-week"), onNavigateToExternalBrowser = {},
                    onNavigateToLogin = {}, onStartResetPasswordFlow = {}, onStartShareIntent = {},
                )
            }
        }
        // Waits up to 40 s for the article's "Every goal." text to be shown.
        compose.waitUntil(40_000) { compose.onAllNodesWithText("Every goal.").fetchSemanticsNodes().isNotEmpty() }
        // single() fails unless exactly one player view is in the window.
        val player = activity.window.decorView.players().single()
        // the clip's answer reaches the player on the main looper, which compose's wait does not run by itself
        compose.waitUntil(30_000) { shadowOf(Looper.getMainLooper()).idle(); player.player.getState() == PlayState.IDLE }
        // Exactly one clip request was made, for clip 4711.
        assertEquals(listOf("/player.example/p/default_sdk_android/c/4711.json"), server.clipRequests)

        player.player.play()
        // Moving the activity to paused must pause the playing clip.
        controller.pause()
        assertEquals(PlayState.PAUSED, player.player.getState())
        // Resuming must set the same clip playing again.
        controller.resume()
        assertEquals(PlayState.PLAYING, player.player.getState())
    }

    @Test
    fun thePlayersEventsReachTheCallbacksOfTheirNamesAndAnUnknownClipReachesOnError() {
        AndroidKeyStoreStandIn.install()
        val clip = mutableListOf<String>()
        val unknown = mutableListOf<String>()
        // Only the first player gets this state, so play and pause below reach that player alone.
        val state = BbwPlayerNativeStateImpl()
        val controller = Robolectric.buildActivity(ArticleHostActivity::class.java)
        controller.get().setTheme(R.style.Theme_App)
        controller.setup().get().setContent {
            AppTheme {
                Column {
                    // Callbacks are recorded by name, so the list shows the order of events.
                    BbwPlayerNative(videoId = "4711", macros = null, state = state, callback = BbwPlayerNativeCallback(
                        onInit = { clip += "init" }, onIdle = { clip += "idle" }, onPlay = { clip += "play" },
                        onPause = { clip += "pause" }, onError = { clip += "error" },
                    ))
                    // The error text passed to onError is kept after the word "error".
                    BbwPlayerNative(videoId = "no-such-clip", macros = null, callback = BbwPlayerNativeCallback(
                        onInit = { unknown += "init" }, onError = { unknown += "error $it" },
                    ))
                }
            }
        }
        // the clips' answers reach the player on the main looper
        compose.waitUntil(30_000) { shadowOf(Looper.getMainLooper()).idle(); clip.size >= 2 && unknown.isNotEmpty() }

        // The state's play and then pause add "play" and "pause" after "init" and "idle".
        state.play()
        state.pause()
        assertEquals(listOf("init", "idle", "play", "pause"), clip)
        // The clip the server does not know ends in onError with "clip 404", and no init is
        // recorded.
        assertEquals(listOf("error clip 404"), unknown)
    }
}
