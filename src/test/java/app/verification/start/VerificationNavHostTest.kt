/*
 * Before each test, signs a fan in, stores English and loads the language data. Each test then
 * composes App in a VerificationHostActivity with the verification deep link and waits for a
 * step's text. Most tests first edit fan-1's profile JSON in StandInServer by string replace on
 * its verification-state field, adding last name and birth date where a complete verification is
 * checked. waitForText drives the asynchronous loading by idling the main looper in a loop, and
 * openVerification builds a new activity for each call.
 */
package app.verification.start

import androidx.activity.compose.setContent
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasText
import android.os.Looper
import org.robolectric.Shadows.shadowOf
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.hasSetTextAction
import org.junit.Assert.assertEquals
import app.auth.store.AuthTokenStore
import app.source.DataSource
import language.Language
import profile.ProfileStorageRepository
import com.valraro.ajax.AndroidKeyStoreStandIn
import app.ui.App
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.valraro.ajax.R
import dagger.hilt.android.AndroidEntryPoint
import com.valraro.ajax.ui.compose.app.navigation.AppNavigationDeeplink
import dagger.hilt.android.testing.HiltAndroidRule
import dagger.hilt.android.testing.HiltAndroidTest
import dagger.hilt.android.testing.HiltTestApplication
import javax.inject.Inject
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.StandInServer
import com.valraro.ajax.signInFan

/** An app activity (AppNavigation's view models live in the activity) without the launcher's XML graph. */
@AndroidEntryPoint(AppCompatActivity::class)
class VerificationHostActivity : Hilt_VerificationHostActivity() {
    /**
     * setTheme must come before super.onCreate, because AppCompatActivity needs an AppCompat theme
     * during creation.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.Theme_App)
        super.onCreate(savedInstanceState)
    }
}

/**
 * The verification deep link opens AppNavigation's verification graph; its host loads the fan's profile
 * from the stand-in and opens on the step the profile's verification state picks (not verified: the method step;
 * a case in review: the in-review step). A complete verification compares the profile with the
 * identification's last name and birth date. A mismatch leads to create case, whose statement goes to the
 * stand-in and opens the in-review step.
 */
@HiltAndroidTest
@Config(application = HiltTestApplication::class)
@RunWith(RobolectricTestRunner::class)
class VerificationNavHostTest {
    /**
     * Order 0 makes HiltAndroidRule wrap the compose rule, so Hilt's component exists before the
     * compose rule starts.
     */
    @get:Rule(order = 0)
    val hilt = HiltAndroidRule(this)

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    /**
     * These three fields are filled by hilt.inject() in signIn and stay unset until that runs.
     */
    @Inject
    lateinit var tokens: AuthTokenStore

    @Inject
    lateinit var profileStorage: ProfileStorageRepository

    @Inject
    lateinit var languages: DataSource

    /**
     * JUnit builds a new instance for each test, so each test gets its own started server, which
     * close shuts after the test.
     */
    private val server = StandInServer().start()

    @Before
    fun signIn() {
        AndroidKeyStoreStandIn.install()
        hilt.inject()
        // runBlocking keeps signIn from returning until tokens, language and language data are in
        // place. getOrThrow turns a failed fetch into a setup failure.
        runBlocking {
            signInFan(tokens)
            // the splash's language step
            profileStorage.storeLanguage(Language.ENGLISH)
            languages.fetch().getOrThrow()
        }
    }

    @After
    fun close() = server.close()

    @Test
    fun aFanWhoIsNotVerifiedSeesTheMethodStep() {
        openVerification()
        waitForText("Verify your identity")
        compose.onNodeWithText("With your bank (iDIN)").assertIsDisplayed()
    }

    @Test
    fun aFanWhoseCaseIsInReviewSeesTheInReviewStep() {
        // getValue throws if fan-1 has no profile. replace returns the JSON unchanged if the exact
        // text is absent, and then the wait times out.
        server.profiles["fan-1"] = server.profiles.getValue("fan-1").replace("\"ajax_mitek_valid\":0", "\"ajax_mitek_valid\":6")
        openVerification()
        waitForText("Your verification is being reviewed")
        compose.onNodeWithText("Close").assertIsDisplayed()
    }

    @Test
    fun aFanWhoseIdentificationMatchesTheProfileSeesTheCompleteStep() {
        server.profiles["fan-1"] = server.profiles.getValue("fan-1").replace(
            "\"ajax_mitek_valid\":0",
            "\"ajax_mitek_valid\":3,\"ajax_idfulllastname\":\"One\",\"ajax_mitek_birthdate\":\"1990-04-07\"",
        )
        openVerification()
        waitForText("Verification complete")
        compose.onNodeWithText("Your details match.").assertIsDisplayed()
        compose.onAllNodes(hasText("1990-04-07")).assertCountEquals(2)
    }

    @Test
    fun aFanWhoseIdentificationDiffersCreatesACase() {
        server.profiles["fan-1"] = server.profiles.getValue("fan-1").replace(
            "\"ajax_mitek_valid\":0",
            "\"ajax_mitek_valid\":2,\"ajax_idfulllastname\":\"Other\",\"ajax_mitek_birthdate\":\"1990-04-07\"",
        )
        openVerification()
        // Waiting for the confirmation text shows that the mismatch path was taken.
        waitForText("I confirm my profile details are correct")
        compose.onNodeWithText("I confirm my profile details are correct").performScrollTo().performClick()
        // Idling after each click lets state changes and recomposition run before the next node
        // lookup.
        shadowOf(Looper.getMainLooper()).idle()
        compose.onNodeWithText("Create a case").performScrollTo().performClick()
        waitForText("Your statement")
        // hasSetTextAction finds the one editable field; onNode fails if more than one node
        // matches.
        compose.onNode(hasSetTextAction()).performTextInput("I married and took my partner's name")
        shadowOf(Looper.getMainLooper()).idle()
        compose.onNodeWithText("Send").performScrollTo().performClick()
        waitForText("Your verification is being reviewed")
        // verificationCases keys the sent statement by fan id, so the test checks what reached the
        // server, not only the screen.
        assertEquals("I married and took my partner's name", server.verificationCases["fan-1"])
    }

    /**
     * Every test uses the defaults, so the deep link always carries a null transactionId.
     */
    private fun openVerification(transactionId: String? = null, onExternal: (String) -> Unit = {}) {
        val activity = Robolectric.buildActivity(VerificationHostActivity::class.java).setup().get()
        activity.setContent {
            App(
                deeplink = AppNavigationDeeplink.Verification(transactionId),
                onNavigateToExternalBrowser = onExternal,
                onNavigateToLogin = {},
                onStartResetPasswordFlow = {},
                onStartShareIntent = {},
            )
        }
    }

    /**
     * Does not fail on timeout. After 60 s it returns, and the assertion that follows fails
     * instead.
     */
    private fun waitForText(text: String) {
        val until = System.currentTimeMillis() + 60_000
        // fetchSemanticsNodes on a matcher with no match returns an empty list instead of
        // throwing, which is what lets the loop keep polling.
        while (compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isEmpty() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
