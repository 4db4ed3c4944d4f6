package app.profile.main

import android.content.Intent
import android.os.Looper
import android.view.WindowManager
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.printToString
import app.auth.store.AuthTokenStore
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
 * The main screen's profile icon opens the profile graph's main screen, which shows the signed-in fan's
 * profile from the stand-in (name, e-mail, customer number, the buttons); a sign-in token the profile API refuses
 * (401) gets the token-expired popup instead. The QR card opens the QR sheet, at full brightness in a secure window.
 */
@HiltAndroidTest
@Config(application = HiltTestApplication::class)
@RunWith(RobolectricTestRunner::class)
class ProfileMainTest {
    @get:Rule(order = 0)
    val hilt = HiltAndroidRule(this)

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    private val server = StandInServer().start()

    @Inject
    lateinit var tokens: AuthTokenStore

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
    fun theProfileIconOpensTheSignedInFansProfile() {
        openProfile(subject = "fan-1")
        waitForText("Fan One")
        compose.onNodeWithText("fan@example.com").assertIsDisplayed()
        // further down the scrolling screen
        compose.onNodeWithText("My account").assertExists()
        compose.onNodeWithText("100001").assertExists()
        compose.onNodeWithText("Log out").assertExists()
    }

    @Test
    fun aTokenTheProfileApiRefusesGetsTheTokenExpiredPopup() {
        openProfile(subject = null)
        waitForText("Session expired")
        compose.onNodeWithText("Log in again").assertIsDisplayed()
    }

    @Test
    fun theQrCardOpensItsSheetInASecureWindow() {
        openProfile(subject = "fan-1")
        waitForText("Show this code in the club shop")
        compose.onNodeWithText("Show this code in the club shop").performSemanticsAction(SemanticsActions.OnClick)
        waitForText("Your shop code")
        val window = launcher!!.get().window
        waitFor("a secure window") { window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE != 0 }
        assertEquals(1f, window.attributes.screenBrightness, 0f)
    }

    /** Signs the fan in with a token for [subject] (none: no `sub` claim), starts the app and taps the profile icon. */
    private fun openProfile(subject: String?) {
        AndroidKeyStoreStandIn.install()
        hilt.inject()
        signInFan(tokens, subject)
        radio = Host.bindMediaLibraryService()
        launcher = Robolectric.buildActivity(InjectActivity::class.java, Intent(Intent.ACTION_MAIN)).setup()
        waitFor("the profile icon") { compose.onAllNodesWithContentDescription("Profile").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithContentDescription("Profile").performSemanticsAction(SemanticsActions.OnClick)
    }

    private fun waitForText(text: String) =
        waitFor("\"$text\"") { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    /** Runs the main looper until [shown] holds; fails with what the screen shows after 10 s. */
    private fun waitFor(what: String, shown: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (!shown()) {
            check(System.currentTimeMillis() < until) { "no $what on the screen:\n" + compose.onAllNodes(isRoot()).printToString() }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
