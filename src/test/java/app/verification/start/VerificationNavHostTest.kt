package app.verification.start

import androidx.activity.compose.setContent
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasText
import android.os.Looper
import org.robolectric.Shadows.shadowOf
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import app.auth.LoginProvider
import app.auth.MsalAuthResult
import app.auth.store.AuthTokenStore
import app.source.DataSource
import language.Language
import profile.ProfileStorageRepository
import com.nimbusds.jwt.JWTClaimsSet
import com.nimbusds.jwt.PlainJWT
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
import java.util.Date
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

/** An app activity (AppNavigation's view models live in the activity) without the launcher's XML graph. */
@AndroidEntryPoint(AppCompatActivity::class)
class VerificationHostActivity : Hilt_VerificationHostActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.Theme_App)
        super.onCreate(savedInstanceState)
    }
}

/**
 * VER-1: the verification deep link opens AppNavigation's verification graph; its host loads the fan's profile
 * from the stand-in and opens on the step the profile's verification state picks (not verified: the method step;
 * a case in review: the in-review step).
 */
@HiltAndroidTest
@Config(application = HiltTestApplication::class)
@RunWith(RobolectricTestRunner::class)
class VerificationNavHostTest {
    @get:Rule(order = 0)
    val hilt = HiltAndroidRule(this)

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    @Inject
    lateinit var tokens: AuthTokenStore

    @Inject
    lateinit var profileStorage: ProfileStorageRepository

    @Inject
    lateinit var languages: DataSource

    private val server = StandInServer().start()

    @Before
    fun signIn() {
        AndroidKeyStoreStandIn.install()
        hilt.inject()
        val claims = JWTClaimsSet.Builder().subject("fan-1").expirationTime(Date(System.currentTimeMillis() + 3_600_000)).build()
        runBlocking {
            tokens.saveMsalToken(MsalAuthResult(PlainJWT(claims).serialize(), LoginProvider.EMAIL, "refresh-1"))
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
        server.profiles["fan-1"] = server.profiles.getValue("fan-1").replace("\"ajax_mitek_valid\":0", "\"ajax_mitek_valid\":6")
        openVerification()
        waitForText("Your verification is being reviewed")
        compose.onNodeWithText("Close").assertIsDisplayed()
    }

    private fun openVerification() {
        val activity = Robolectric.buildActivity(VerificationHostActivity::class.java).setup().get()
        activity.setContent {
            App(
                deeplink = AppNavigationDeeplink.Verification(null),
                onNavigateToExternalBrowser = {},
                onNavigateToLogin = {},
                onStartResetPasswordFlow = {},
                onStartShareIntent = {},
            )
        }
    }

    private fun waitForText(text: String) {
        val until = System.currentTimeMillis() + 20_000
        while (compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isEmpty() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
