package com.valraro.ajax.app.push.service

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.core.app.NotificationCompat
import androidx.test.core.app.ApplicationProvider
import app.auth.store.AuthTokenStore
import com.valraro.ajax.AndroidKeyStoreStandIn
import com.valraro.ajax.app.activity.InjectActivity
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.StandInServer
import com.valraro.ajax.idleUntil
import com.valraro.ajax.signInFan

/**
 * The messaging service posts a goal-alert message (`pushservice` fcmgoalalert) and a CRM message (with a
 * `trackingId`) as notifications on their channels that open the launcher at the message's link. A new token
 * is registered at the CRM for the signed-in fan (the profile's contact id).
 */
@HiltAndroidTest
@Config(application = HiltTestApplication::class)
@RunWith(RobolectricTestRunner::class)
class AjaxMessagingServiceTest {
    @get:Rule
    val hilt = HiltAndroidRule(this)

    /**
     * Built and started with each test instance, so every test gets a fresh server, which close()
     * stops afterwards.
     */
    private val server = StandInServer().start()

    /**
     * Filled only when hilt.inject() runs, which only the token test does.
     */
    @Inject
    lateinit var store: AuthTokenStore

    @After
    fun close() = server.close()

    @Test
    fun goalAlertAndCrmMessagesPostNotificationsThatOpenTheirLinks() {
        val service = Robolectric.buildService(AjaxMessagingService::class.java).create().get()
        service.handleIntent(message("pushservice" to "fcmgoalalert", "title" to "Goal!", "body" to "1-0", "deeplink" to "club://fixtures"))
        // A trackingId is what marks this one as a CRM message; its link comes from originalLink
        // rather than deeplink.
        service.handleIntent(message("trackingId" to "t-1", "title" to "News", "body" to "Read it", "originalLink" to "club://article/news"))
        // Carries neither marker, so it must add no entry to the posted set below.
        service.handleIntent(message("title" to "Not ours"))

        val manager = shadowOf(ApplicationProvider.getApplicationContext<Context>().getSystemService(NotificationManager::class.java))
        val posted = manager.allNotifications.map { notification ->
            val intent = shadowOf(notification.contentIntent).savedIntent
            // Every posted notification must open the launcher activity, whichever channel it is
            // on.
            assertEquals(InjectActivity::class.java.name, intent.component?.className)
            Triple(notification.channelId, notification.extras.getString(NotificationCompat.EXTRA_TITLE), intent.dataString)
        }
        // Compared as sets, so the order in which the two notifications were posted does not
        // matter; an extra third notification would still make them unequal.
        assertEquals(
            setOf(Triple("goal_alert", "Goal!", "club://fixtures"), Triple("club_messages", "News", "club://article/news")),
            posted.toSet(),
        )
    }

    @Test
    fun aNewTokenIsRegisteredAtTheCrmForTheSignedInFan() {
        AndroidKeyStoreStandIn.install()
        hilt.inject()
        signInFan(store)

        Robolectric.buildService(AjaxMessagingService::class.java).create().get().onNewToken("device-token-1")

        // The registration is not checked at once but polled with idleUntil; the test fails if the
        // list for fan-1 stays empty.
        assertTrue(idleUntil { server.crmPushTokens["fan-1"].orEmpty().isNotEmpty() })
        // single() fails if more than one registration was recorded. Each value's text is stripped
        // of surrounding double quotes, so a value printed as "fan-1" compares equal to fan-1.
        val registration = server.crmPushTokens["fan-1"]!!.single().mapValues { it.value.toString().trim('"') }
        assertEquals(mapOf("MobileAppId" to "com.valraro.ajax", "UserId" to "fan-1", "FcmDeviceToken" to "device-token-1"), registration)
    }

    /**
     * Each pair becomes a string extra on an intent with no action, which is what handleIntent
     * reads the message data from.
     */
    private fun message(vararg data: Pair<String, String>) = Intent().apply { data.forEach { putExtra(it.first, it.second) } }

}
