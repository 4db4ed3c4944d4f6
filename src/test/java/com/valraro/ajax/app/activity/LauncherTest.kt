package com.valraro.ajax.app.activity

import android.content.Intent
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsNotSelected
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import app.auth.LoginProvider
import app.auth.MsalAuthResult
import app.auth.store.AuthTokenStore
import app.navigation3.ViewIds
import app.util.navController
import com.nimbusds.jwt.JWTClaimsSet
import com.valraro.ajax.R
import com.nimbusds.jwt.PlainJWT
import com.valraro.ajax.AndroidKeyStoreStandIn
import com.valraro.ajax.Host
import dagger.hilt.android.testing.HiltAndroidRule
import dagger.hilt.android.testing.HiltAndroidTest
import dagger.hilt.android.testing.HiltTestApplication
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import re.notifica.Notificare
import re.notifica.models.NotificareNotification
import standin.StandInServer
import com.valraro.ajax.signInFan

/**
 * The launcher starts through the Hilt graph, its NavHost opens the graph at the splash, and the
 * splash (config, update check, language, logged-in check against the stand-in server) sends a fan who is not signed
 * in to onboarding, which shows the sponsor logos. A signed-in fan goes from the splash to the main screen (MainScreenFragment → App →
 * AppNavigation → MainScreen): toolbar, bottom bar and the Home tab (LauncherPartsTest
 * covers the deep link's resolution).
 */
@HiltAndroidTest
@Config(application = HiltTestApplication::class)
@RunWith(RobolectricTestRunner::class)
class LauncherTest {
    @get:Rule(order = 0)
    val hilt = HiltAndroidRule(this)

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    @Inject
    lateinit var tokens: AuthTokenStore

    @Test
    fun theLauncherOpensTheSplashWhichSendsAFanWhoIsNotSignedInToOnboarding() {
        AndroidKeyStoreStandIn.install()
        val server = StandInServer().start()
        val launcher = Robolectric.buildActivity(InjectActivity::class.java, Intent(Intent.ACTION_MAIN)).setup()
        try {
            val activity = launcher.get()
            assertEquals(ViewIds.splashPopUpDestination, activity.navController.graph.startDestinationId)
            waitFor(activity, ViewIds.onboardingDestination)
            assertEquals(ViewIds.onboardingDestination, activity.navController.currentDestination?.id)
            // The sponsor logos under the club logo
            compose.onNodeWithContentDescription("Main sponsor logo").assertIsDisplayed()
            compose.onNodeWithContentDescription("Partner logo").assertIsDisplayed()
        } finally {
            // the launcher's work ends with it, so none of it runs on into the next test's main looper
            launcher.pause().stop().destroy()
            server.close()
        }
    }

    @Test
    fun aSignedInFanGoesFromTheSplashToTheMainScreenOnTheHomeTab() {
        AndroidKeyStoreStandIn.install()
        hilt.inject()
        signInFan(tokens)
        val server = StandInServer().start()
        val radio = Host.bindMediaLibraryService()
        val launcher = Robolectric.buildActivity(InjectActivity::class.java, Intent(Intent.ACTION_MAIN)).setup()
        try {
            val activity = launcher.get()
            waitFor(activity, ViewIds.mainScreen)
            assertEquals(ViewIds.mainScreen, activity.navController.currentDestination?.id)
            compose.waitForIdle()
            compose.onNodeWithContentDescription("Club logo").assertIsDisplayed()
            compose.onNode(isSelectable() and hasText("Home")).assertIsSelected()
            compose.onNode(isSelectable() and hasText("Fixtures")).assertIsNotSelected()
        } finally {
            // the launcher's work ends with it, so none of it runs on into the next test's main looper
            launcher.pause().stop().destroy()
            radio.destroy()
            server.close()
        }
    }

    /** The destination of the splash's tickets button, the XML graph's tickets overview, opens on the fan's tickets. */
    @Test
    fun theTicketsOverviewOfTheSplashsTicketsButtonOpens() {
        AndroidKeyStoreStandIn.install()
        hilt.inject()
        val claims = JWTClaimsSet.Builder().subject("fan-1").claim("email", "fan@example.com").expirationTime(Date(System.currentTimeMillis() + 3_600_000)).build()
        runBlocking { tokens.saveMsalToken(MsalAuthResult(PlainJWT(claims).serialize(), LoginProvider.EMAIL, "refresh-1")) }
        val server = StandInServer().start()
        val radio = Host.bindMediaLibraryService()
        val launcher = Robolectric.buildActivity(InjectActivity::class.java, Intent(Intent.ACTION_MAIN)).setup()
        try {
            val activity = launcher.get()
            waitFor(activity, ViewIds.mainScreen)
            activity.navController.navigate(R.id.ticketsOverviewDestination)
            waitFor(activity, R.id.ticketsOverviewDestination)
            assertEquals(R.id.ticketsOverviewDestination, activity.navController.currentDestination?.id)
            // the wallet's match, as the tickets tab shows it
            compose.waitUntil(10_000) { compose.onAllNodes(hasText("Visitors", substring = true)).fetchSemanticsNodes().isNotEmpty() }
            assertEquals(R.id.ticketsOverviewDestination, activity.navController.currentDestination?.id)
        } finally {
            launcher.pause().stop().destroy()
            radio.destroy()
            server.close()
        }
    }

    /** An opened Notificare notification with `openarticle` takes a signed-in fan to that article. */
    @Test
    fun anOpenedNotificationWithOpenarticleShowsTheArticle() {
        AndroidKeyStoreStandIn.install()
        hilt.inject()
        signInFan(tokens)
        val server = StandInServer().start()
        val opened = Intent(Notificare.INTENT_ACTION_NOTIFICATION_OPENED).putExtra("re.notifica.intent.extra.Notification",
            NotificareNotification(extra = mapOf("openarticle" to "season-opener")))
        val radio = Host.bindMediaLibraryService()
        val launcher = Robolectric.buildActivity(InjectActivity::class.java, opened).setup()
        try {
            waitFor(launcher.get(), ViewIds.mainScreen)
            // the article loads after the token check and the profile for its ad targeting
            compose.waitUntil(20_000) { compose.onAllNodes(hasText("Season opener on Saturday")).fetchSemanticsNodes().isNotEmpty() }
        } finally {
            launcher.pause().stop().destroy()
            radio.destroy()
            server.close()
        }
    }

    private fun waitFor(activity: InjectActivity, destination: Int) {
        val until = System.currentTimeMillis() + 10_000
        while (activity.navController.currentDestination?.id != destination && System.currentTimeMillis() < until) {
            shadowOf(activity.mainLooper).idle()
            Thread.sleep(20)
        }
    }
}
