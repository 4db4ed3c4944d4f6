package com.valraro.ajax.app.service

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.activity.compose.setContent
import androidx.compose.material3.Scaffold
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.core.app.NotificationCompat
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import app.main.screen.MainScreenViewModel
import app.toolbar.MainToolbar
import app.ui.binding.BindingHostActivity
import com.valraro.ajax.AndroidKeyStoreStandIn
import com.valraro.ajax.app.activity.InjectActivity
import com.valraro.ajax.app.push.service.AjaxMessagingService
import dagger.hilt.android.testing.HiltAndroidRule
import dagger.hilt.android.testing.HiltAndroidTest
import dagger.hilt.android.testing.HiltTestApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.StandInServer
import ui.theme.AppTheme
import com.valraro.ajax.idleUntil

/**
 * A Close chat FCM message that neither push handler claims reaches the Close service (the messaging
 * service's base class): its notification is posted and opens the launcher, and its unread count reaches the main
 * screen's toolbar badge; a new token is registered at the Close API.
 */
@HiltAndroidTest
@Config(application = HiltTestApplication::class)
@RunWith(RobolectricTestRunner::class)
class CloseMessagingTest {
    @get:Rule
    val hilt = HiltAndroidRule(this)

    /**
     * Empty because content is set on the host activity built in mainScreen(), not on an activity
     * the rule launches.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val server = StandInServer().start()

    /**
     * A getter, so each read fetches the shadow of the notification manager anew rather than
     * holding one from construction.
     */
    private val notifications
        get() = shadowOf(ApplicationProvider.getApplicationContext<Context>().getSystemService(NotificationManager::class.java))

    @After
    fun close() = server.close()

    @Test
    fun aCloseMessageIsPostedAndItsCountShownAndANewTokenRegistered() {
        // Set up before the message is sent, so the view model already exists when the count is
        // delivered.
        val mainScreen = mainScreen()
        val service = Robolectric.buildService(AjaxMessagingService::class.java).create().get()

        // chat_id marks the message as a Close chat; badge 3 is the count expected later in the
        // toolbar state and on screen.
        service.handleIntent(message("chat_id" to "42", "title" to "Ajax Live", "body" to "Hi fan", "badge" to "3"))

        // single() also fails if any other notification was posted.
        val notification = notifications.allNotifications.single()
        assertEquals("close_chat", notification.channelId)
        assertEquals("Ajax Live", notification.extras.getString(NotificationCompat.EXTRA_TITLE))
        assertEquals(InjectActivity::class.java.name, shadowOf(notification.contentIntent).savedIntent.component?.className)
        // The count is polled rather than read once, and the state holds it as the string "3", not
        // a number.
        assertTrue(idleUntil { mainScreen.uiState.value.toolbarDisplay.display.notificationCount == "3" })
        // the main screen's toolbar, in its Scaffold's top bar, shows the count on the bar
        host.setContent {
            // The state is read when this is composed; because the count was already confirmed
            // above, the toolbar renders with "3".
            AppTheme { Scaffold(topBar = { MainToolbar(display = mainScreen.uiState.value.toolbarDisplay, onProfileIconClick = {}) }) {} }
        }
        // Searches the unmerged tree, so the badge text is found even if an ancestor merges its
        // descendants' semantics.
        compose.onNodeWithText("3", useUnmergedTree = true).assertIsDisplayed()

        // Checked right after the call without polling; the server keys devices by token, and
        // deviceType is stripped of quotes before the comparison.
        service.onNewToken("close-device-1")
        assertEquals("ANDROID", server.closeDevices["close-device-1"]?.get("deviceType")?.toString()?.trim('"'))
    }

    @Test
    fun aMessageThatIsNotClosesPostsNothing() {
        val mainScreen = mainScreen()
        val service = Robolectric.buildService(AjaxMessagingService::class.java).create().get()

        // Has a badge but no chat_id, so the count must be ignored along with the message.
        service.handleIntent(message("title" to "Not a chat", "badge" to "5"))

        // Drains the main looper once, so anything the service queued there has run before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(notifications.allNotifications.isEmpty())
        // The count stays null, neither "5" nor "0", when no chat message was accepted.
        assertNull(mainScreen.uiState.value.toolbarDisplay.display.notificationCount)
    }

    /**
     * Uses the action FCM delivers data messages with; each pair becomes a string extra.
     */
    private fun message(vararg data: Pair<String, String>) =
        Intent("com.google.android.c2dm.intent.RECEIVE").apply { data.forEach { putExtra(it.first, it.second) } }

    /**
     * Assigned only by mainScreen(), so a test must call that before touching host.
     */
    private lateinit var host: BindingHostActivity

    private fun mainScreen(): MainScreenViewModel {
        AndroidKeyStoreStandIn.install()
        val intent = Intent(ApplicationProvider.getApplicationContext(), BindingHostActivity::class.java)
            .putExtra("openTabIndex", 0)
        host = Robolectric.buildActivity(BindingHostActivity::class.java, intent).setup().get()
        // Scoped to the host activity, so later lookups through the same host return this same
        // instance.
        return ViewModelProvider(host)[MainScreenViewModel::class.java]
    }

}
