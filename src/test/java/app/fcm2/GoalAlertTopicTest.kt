package app.fcm2

import androidx.activity.compose.setContent
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.config2.ProfileSettingsScreen
import app.ui.binding.BindingHostActivity
import com.google.firebase.FirebaseApp
import com.valraro.ajax.AndroidKeyStoreStandIn
import com.valraro.ajax.idleUntil
import dagger.hilt.android.testing.HiltAndroidRule
import dagger.hilt.android.testing.HiltAndroidTest
import dagger.hilt.android.testing.HiltTestApplication
import fcm.FcmTopicSubscriptionDao
import javax.inject.Inject
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import profilenavigation.ProfileNavHostCallback

/**
 * The settings screen's goal-alert switch keeps the fan's choice for the `goalalert` topic in Room
 * (`fcm_topic_subscription`) and hands the subscribe / unsubscribe to Firebase Messaging, whose topic queue holds
 * it until Play services (absent in the host) takes it.
 */
@HiltAndroidTest
@Config(application = HiltTestApplication::class)
@RunWith(RobolectricTestRunner::class)
class GoalAlertTopicTest {
    @get:Rule
    val hilt = HiltAndroidRule(this)

    @get:Rule
    val compose = createEmptyComposeRule()

    @Inject
    lateinit var topics: FcmTopicSubscriptionDao

    @Test
    fun theGoalAlertSwitchSubscribesAndUnsubscribesTheTopic() {
        AndroidKeyStoreStandIn.install()
        hilt.inject()
        // as the manifest's FirebaseInitProvider does when the app's process starts
        FirebaseApp.initializeApp(ApplicationProvider.getApplicationContext())
        val nowhere = {}
        val callback = ProfileNavHostCallback(nowhere, nowhere, nowhere, nowhere, nowhere, nowhere, { _, _ -> }, nowhere, nowhere)
        Robolectric.buildActivity(BindingHostActivity::class.java).setup().get().setContent {
            ProfileSettingsScreen(profileNavHostCallback = callback)
        }
        compose.waitUntil(5_000) { compose.onAllNodesWithText("settings_notifications_goal_alert").fetchSemanticsNodes().isNotEmpty() }
        val goalAlert = compose.onAllNodes(isToggleable())[1]

        goalAlert.assertIsOff().performClick()
        idleUntil { stored() == true && lastTopicOperation() == "S!goalalert" }
        assertEquals(true to "S!goalalert", stored() to lastTopicOperation())

        goalAlert.performClick()
        idleUntil { stored() == false && lastTopicOperation() == "U!goalalert" }
        assertEquals(false to "U!goalalert", stored() to lastTopicOperation())
    }

    private fun stored() = runBlocking { topics.findTopic("goalalert")?.isSubscribed }

    /** The last of Firebase Messaging's own queue of topic operations (S!topic, U!topic) not yet taken by Play services. */
    private fun lastTopicOperation() = FirebaseApp.getInstance().applicationContext
        .getSharedPreferences("com.google.android.gms.appid", 0).getString("topic_operation_queue", "").orEmpty()
        .split(',').lastOrNull { it.isNotEmpty() }
}
