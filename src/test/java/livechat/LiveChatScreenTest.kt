/*
 * Starts the whole app from InjectActivity in Robolectric and walks from the profile icon to the
 * live chat button. It then reads the text of the ChatWindowViewImpl found in the view tree, and
 * presses back. Every screen step waits with waitFor, which alternates main looper idling with
 * compose idling until the expected nodes appear. The activity controller and a bound media
 * library service are kept in fields, so the @After can shut both down before it closes the
 * server.
 */
package livechat

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.printToString
import app.auth.store.AuthTokenStore
import com.livechatinc.inappchat.ChatWindowViewImpl
import com.valraro.ajax.AndroidKeyStoreStandIn
import com.valraro.ajax.Host
import com.valraro.ajax.app.activity.InjectActivity
import dagger.hilt.android.testing.HiltAndroidRule
import dagger.hilt.android.testing.HiltAndroidTest
import dagger.hilt.android.testing.HiltTestApplication
import javax.inject.Inject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import standin.StandInServer
import com.valraro.ajax.signInFan

/**
 * The profile's live chat button opens the live chat screen (AppNavigation's profile graph,
 * navigateToLiveChat), which sets up the chat window with the signed-in fan's name and e-mail from the profile API
 * and the fixed licence and group; its back button goes up to the profile.
 */
@HiltAndroidTest
@Config(application = HiltTestApplication::class)
@RunWith(RobolectricTestRunner::class)
class LiveChatScreenTest {
    /**
     * Order 0 makes the Hilt rule the outer one, so injection is set up before the compose rule
     * (order 1) wraps the test.
     */
    @get:Rule(order = 0)
    val hilt = HiltAndroidRule(this)

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    private val server = StandInServer().start()

    @Inject
    lateinit var store: AuthTokenStore

    private var launcher: ActivityController<InjectActivity>? = null
    private var radio: ServiceController<*>? = null

    @After
    fun close() {
        // the launcher's work ends with it, so none of it runs on into the next test's main looper
        launcher?.pause()?.stop()?.destroy()
        radio?.destroy()
        server.close()
    }

    @Test
    fun theProfilesLiveChatOpensTheChatWindowForTheSignedInFanAndBackGoesUp() {
        AndroidKeyStoreStandIn.install()
        hilt.inject()
        signInFan(store)
        // The media library service is bound before the activity starts and kept in radio, so the
        // @After can destroy it.
        radio = Host.bindMediaLibraryService()
        val activity = Robolectric.buildActivity(InjectActivity::class.java, Intent(Intent.ACTION_MAIN)).setup()
            .also { launcher = it }.get()
        waitFor("the profile icon") { compose.onAllNodesWithContentDescription("Profile").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithContentDescription("Profile").performSemanticsAction(SemanticsActions.OnClick)
        waitFor("the live chat button") { compose.onAllNodesWithText("Live chat").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Live chat").performSemanticsAction(SemanticsActions.OnClick)

        // The chat window is a plain View inside the decor view, not a compose node. It is
        // therefore found with chatWindow and not with the compose rule.
        waitFor("the chat window") { chatWindow(activity.window.decorView) != null }
        // The cast throws if the window's first child is another kind of view. The expected text
        // is three lines separated by \n.
        val chatText = (chatWindow(activity.window.decorView)!!.getChildAt(0) as TextView).text.toString()
        assertEquals("LiveChat 8926289/\nFan One\nfan@example.com", chatText)

        compose.onNodeWithContentDescription("Back button").performSemanticsAction(SemanticsActions.OnClick)
        waitFor("the profile again") {
            // Both parts are needed: no back button means the chat screen has gone, and the live
            // chat button means the profile is showing again.
            compose.onAllNodesWithContentDescription("Back button").fetchSemanticsNodes().isEmpty() &&
                compose.onAllNodesWithText("Live chat").fetchSemanticsNodes().isNotEmpty()
        }
    }

    /**
     * Searches the view tree depth first and returns the first ChatWindowViewImpl, or null if
     * there is none. A match on a view stops the descent, so a window nested inside it is never
     * returned.
     */
    private fun chatWindow(view: View): ChatWindowViewImpl? = when (view) {
        is ChatWindowViewImpl -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { chatWindow(view.getChildAt(it)) }
        else -> null
    }

    /** Runs the main looper until [shown] holds; fails with what the screen shows after 10 s. */
    private fun waitFor(what: String, shown: () -> Boolean) {
        // The deadline is wall-clock time.
        val until = System.currentTimeMillis() + 10_000
        while (!shown()) {
            // The check runs before each idle round, so on timeout the message dumps every compose
            // root as the screen stood at that moment.
            check(System.currentTimeMillis() < until) { "no $what on the screen:\n" + compose.onAllNodes(isRoot()).printToString() }
            // Main looper idling runs posted view work, compose idling lets recomposition settle,
            // and the 20 ms sleep lets work on other threads move on between rounds.
            shadowOf(Looper.getMainLooper()).idle()
            compose.waitForIdle()
            Thread.sleep(20)
        }
    }
}
