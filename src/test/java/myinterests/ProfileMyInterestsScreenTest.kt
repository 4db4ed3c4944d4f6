/*
 * Shows ProfileMyInterestsScreen in a BindingHostActivity, with a signed-in fan and a
 * StandInServer. It then ticks a team, saves, and reads the saved profile back from the server.
 * The texts looked up are the keys the screen shows, such as INTERESTS_VIEW_TITLE and ok. The up
 * counter records calls to onProfileClick, which the saved dialog's ok button should trigger
 * exactly once.
 */
package myinterests

import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import app.auth.store.AuthTokenStore
import app.ui.binding.BindingHostActivity
import com.valraro.ajax.AndroidKeyStoreStandIn
import dagger.hilt.android.testing.HiltAndroidRule
import dagger.hilt.android.testing.HiltAndroidTest
import dagger.hilt.android.testing.HiltTestApplication
import javax.inject.Inject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.StandInServer
import com.valraro.ajax.signInFan

/**
 * The fan's interests load from the profile and the player options; a ticked team saved reaches the
 * profile API, and the "saved" dialog's button goes back to the profile.
 */
@HiltAndroidTest
@Config(application = HiltTestApplication::class)
@RunWith(RobolectricTestRunner::class)
class ProfileMyInterestsScreenTest {
    @get:Rule
    val hilt = HiltAndroidRule(this)

    @get:Rule
    val compose = createEmptyComposeRule()

    private val server = StandInServer().start()

    @Inject
    lateinit var store: AuthTokenStore

    @After
    fun close() = server.close()

    @Test
    fun loadsTheInterestsAndSavesATickedTeam() {
        AndroidKeyStoreStandIn.install()
        hilt.inject()
        signInFan(store)
        var up = 0
        Robolectric.buildActivity(BindingHostActivity::class.java).setup().get().setContent {
            ProfileMyInterestsScreen(onProfileClick = { up++ })
        }

        // Waiting up to 10 s for the title ensures the profile and player options have loaded
        // before anything is clicked.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("INTERESTS_VIEW_TITLE").fetchSemanticsNodes().isNotEmpty() }
        // the favourite-player dropdown shows the first player in the options' order
        compose.onNodeWithText("Keeper Een").assertExists()
        // Each node is scrolled to before it is clicked, so the click works wherever the node sits
        // in the scrolling content.
        compose.onNodeWithText("interests_option_ajax_women").performScrollTo().performClick()
        compose.onNodeWithText("account_button_save_progress").performScrollTo().performClick()
        compose.waitUntil(10_000) { compose.onAllNodesWithText("profile_saved_title").fetchSemanticsNodes().isNotEmpty() }

        // The server keeps the profile as JSON text. The women's team interest must be saved as
        // true, matched as an exact substring with no spaces.
        assertTrue(server.profiles.getValue("fan-1").contains("\"ajax_teaminterests_women\":true"))
        compose.onNodeWithText("ok").performClick()
        // A count of exactly 1 shows that ok reached onProfileClick once and only once.
        assertEquals(1, up)
    }
}
