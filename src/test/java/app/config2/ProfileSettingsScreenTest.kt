/*
 * Renders ProfileSettingsScreen in a Hilt host activity and checks the texts it shows, which here
 * are keys such as settings_view_title. It then toggles the first switch and reads the result back
 * from NotificarePush. Remote notifications are turned off before composing, so the switch starts
 * off whatever earlier state is left. The order of toggleable nodes in the tree decides which
 * switch is push (index 0) and which is goal alert (index 1).
 */
package app.config2

import androidx.activity.compose.setContent
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.ui.binding.BindingHostActivity
import com.valraro.ajax.AndroidKeyStoreStandIn
import dagger.hilt.android.testing.HiltAndroidRule
import dagger.hilt.android.testing.HiltAndroidTest
import dagger.hilt.android.testing.HiltTestApplication
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import profilenavigation.ProfileNavHostCallback
import re.notifica.push.NotificarePush

/**
 * The settings screen shows the fan's language, the push and goal-alert switches (off: no remote
 * notifications, no goal-alert topic stored) and the app version; the push switch turns Notificare's remote
 * notifications on.
 */
@HiltAndroidTest
@Config(application = HiltTestApplication::class)
@RunWith(RobolectricTestRunner::class)
class ProfileSettingsScreenTest {
    @get:Rule
    val hilt = HiltAndroidRule(this)

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun showsTheSettingsAndThePushSwitchTurnsRemoteNotificationsOn() {
        AndroidKeyStoreStandIn.install()
        hilt.inject()
        NotificarePush.disableRemoteNotifications()
        // One no-op lambda fills every callback slot; the two-argument slot gets its own no-op.
        val nowhere = {}
        val callback = ProfileNavHostCallback(nowhere, nowhere, nowhere, nowhere, nowhere, nowhere, { _, _ -> }, nowhere, nowhere)
        Robolectric.buildActivity(BindingHostActivity::class.java).setup().get().setContent {
            ProfileSettingsScreen(profileNavHostCallback = callback)
        }

        // The title appearing means the screen has composed; waitUntil fails the test after 5
        // seconds.
        compose.waitUntil(5_000) { compose.onAllNodesWithText("settings_view_title").fetchSemanticsNodes().isNotEmpty() }
        // the device (Robolectric) speaks English, so the fan's language is English
        compose.onNodeWithText("settings_language_english").assertExists()
        // substring is needed because the node's text holds more than the key.
        compose.onNodeWithText("settings_build_version", substring = true).assertExists()
        val switches = compose.onAllNodes(isToggleable())
        // The goal-alert switch starts off because no goal-alert topic is stored.
        switches[1].assertIsOff()
        // assertIsOff returns the same node, so the click chains onto the push switch.
        switches[0].assertIsOff().performClick()
        switches[0].assertIsOn()
        // The click must reach NotificarePush itself, not only the switch's own state.
        assertTrue(NotificarePush.hasRemoteNotificationsEnabled)
    }
}
