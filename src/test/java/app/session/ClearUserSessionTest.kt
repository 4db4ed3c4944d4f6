/*
 * Runs logout against a launched app: it signs a fan in, starts the StandInServer, binds the media
 * library service and launches InjectActivity, then leaves the main screen so a return to it can
 * be seen. Clearing the session and sending the broadcast are separate steps, each checked on its
 * own. The finally block tears down all three even when an assertion fails.
 */
package app.session

import android.content.Intent
import app.auth.store.AuthTokenStore
import app.navigation3.ViewIds
import app.util.navController
import auth3.MsalLoginChecker
import com.valraro.ajax.AndroidKeyStoreStandIn
import com.valraro.ajax.Host
import com.valraro.ajax.R
import com.valraro.ajax.app.activity.InjectActivity
import dagger.hilt.android.testing.HiltAndroidRule
import dagger.hilt.android.testing.HiltAndroidTest
import dagger.hilt.android.testing.HiltTestApplication
import javax.inject.Inject
import kotlinx.coroutines.runBlocking
import logout.LogoutBroadcastSender
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.StandInServer
import com.valraro.ajax.signInFan

/**
 * A signed-in fan logs out (ClearUserSession, as the profile's logout runs it): the sign-in token is gone
 * and the fan is signed out; the logout broadcast (LocalBroadcastManager → LogoutController) takes the launcher
 * back to its root.
 */
@HiltAndroidTest
@Config(application = HiltTestApplication::class)
@RunWith(RobolectricTestRunner::class)
class ClearUserSessionTest {
    @get:Rule
    val hilt = HiltAndroidRule(this)

    @Inject
    lateinit var tokens: AuthTokenStore

    @Inject
    lateinit var clearUserSession: ClearUserSession

    @Inject
    lateinit var loginChecker: MsalLoginChecker

    @Inject
    lateinit var logoutBroadcast: LogoutBroadcastSender

    @Test
    fun logoutClearsTheSessionAndTheBroadcastReturnsTheLauncherToItsRoot() {
        AndroidKeyStoreStandIn.install()
        hilt.inject()
        signInFan(tokens)
        val server = StandInServer().start()
        val radio = Host.bindMediaLibraryService()
        val launcher = Robolectric.buildActivity(InjectActivity::class.java, Intent(Intent.ACTION_MAIN)).setup()
        try {
            val activity = launcher.get()
            // The launcher must first reach its main screen; leaving it for the tickets overview
            // is what lets the later return be seen.
            waitFor { activity.navController.currentDestination?.id == ViewIds.mainScreen }
            activity.navController.navigate(R.id.ticketsOverviewDestination)
            waitFor { activity.navController.currentDestination?.id == R.id.ticketsOverviewDestination }

            // getOrThrow makes a failed clearing fail the test here rather than in the checks
            // below.
            runBlocking { clearUserSession.run().getOrThrow() }
            assertNull(tokens.loadMsalToken())
            assertFalse(runBlocking { loginChecker.isMsalLoggedIn() })

            // Sent only after the session checks, so the return to the root below comes from the
            // broadcast alone.
            logoutBroadcast.sendLogout()
            waitFor { activity.navController.currentDestination?.id == ViewIds.mainScreen }
            assertEquals(ViewIds.mainScreen, activity.navController.currentDestination?.id)
        } finally {
            // Paused, stopped and destroyed in that order, so the activity's lifecycle ends before
            // the next test.
            launcher.pause().stop().destroy()
            radio.destroy()
            server.close()
        }
    }

    /**
     * Runs the main looper in 20 ms steps until the condition holds or 10 s pass; on timeout it
     * returns quietly, so the assertion after the last wait is what reports a launcher that never
     * got back.
     */
    private fun waitFor(condition: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < until) {
            shadowOf(android.os.Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
