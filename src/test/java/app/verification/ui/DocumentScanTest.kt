/*
 * Signs a fan in as the navigation test does, also injecting GetProfile, then composes
 * RenbedexContent with a Hilt view model in VerificationHostActivity. One test skips the SDK by
 * handing VerificationViewModel.submitCapture a built workflow response. It checks the server's
 * record of checks and the refreshed profile. The other test clicks through the document choice,
 * reads the step list from the launched intent, runs RenbeDexWorkflowActivity with that intent and
 * feeds its result back. It then checks that the screen returned to the choice with nothing sent.
 */
package app.verification.ui

import android.Manifest
import android.os.Looper
import androidx.activity.compose.setContent
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.hilt.navigation.compose.hiltViewModel
import app.auth.store.AuthTokenStore
import app.renbedex.RenbeDexVerificationType
import app.renbedex.RenbeDexWorkflowResponse
import app.source.DataSource
import app.verification.start.VerificationHostActivity
import com.lanlazo.renbedex.workflow.RenbeDexWorkflowActivity
import com.lanlazo.renbedex.workflow.RenbeDexWorkflowStep
import com.valraro.ajax.AndroidKeyStoreStandIn
import dagger.hilt.android.testing.HiltAndroidRule
import dagger.hilt.android.testing.HiltAndroidTest
import dagger.hilt.android.testing.HiltTestApplication
import java.util.Base64
import javax.inject.Inject
import kotlinx.coroutines.runBlocking
import language.Language
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import profile.ProfileStorageRepository
import profile.usecase.GetProfile
import standin.StandInServer
import com.valraro.ajax.signInFan

/**
 * The document scan. A workflow result (a passport whose chip's DG1 holds the fan's name and birth date) goes
 * through MitekVerifier to the stand-in's mitek verify, the profile is refreshed and the success popup shows. The
 * workflow itself, started from the screen with the steps of the chosen document, meets the SDK's licence check,
 * which refuses without the licence library: the workflow ends, nothing is checked, and the choice shows again.
 */
@HiltAndroidTest
@Config(application = HiltTestApplication::class)
@RunWith(RobolectricTestRunner::class)
class DocumentScanTest {
    /**
     * Order 0 makes HiltAndroidRule wrap the compose rule, so Hilt's component exists before the
     * compose rule starts.
     */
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

    /**
     * Used after the scan to read the profile back from the server.
     */
    @Inject
    lateinit var getProfile: GetProfile

    private val server = StandInServer().start()

    @Before
    fun signIn() {
        AndroidKeyStoreStandIn.install()
        hilt.inject()
        runBlocking {
            signInFan(tokens)
            profileStorage.storeLanguage(Language.ENGLISH)
            languages.fetch().getOrThrow()
        }
    }

    @After
    fun close() = server.close()

    @Test
    fun aScannedPassportIsCheckedAgainstTheProfile() {
        // Set from inside composition through openDocumentScan's callback, and read only after
        // waitForText, by which time composition has run.
        lateinit var viewModel: VerificationViewModel
        openDocumentScan { viewModel = it }
        waitForText("Passport")
        // the passport's MRZ (two lines of 44) in DG1's tag 5F1F: holder ONE, born 1990-04-07
        val mrz = "P<NLDONE<<FAN".padEnd(44, '<') + "X000000000NLD900407".padEnd(44, '<')
        val dg1 = byteArrayOf(0x61, 91, 0x5F, 0x1F, 88) + mrz.toByteArray()
        // Only nfcCompleted, sod, DG1, the passport image and the verification type are set; every
        // other field is null.
        viewModel.submitCapture(Result.success(RenbeDexWorkflowResponse(
            nfcCompleted = true, sod = "c29k", dataGroups = mapOf("DG1" to Base64.getEncoder().encodeToString(dg1)),
            ecdsaPublicKey = null, signature = null, challenge = null, portrait = null, base64StringDocumentFront = null,
            base64StringDocumentBack = null, base64StringPassport = "cGFzc3BvcnQ=", base64StringSelfie = null,
            renbeDexVerificationType = RenbeDexVerificationType.PASSPORT,
        )))
        waitForText("Verification successful")
        // The server records one entry per verify call, so exactly one entry for fan-1 shows a
        // single check was made.
        assertEquals(listOf("fan-1 success match"), server.mitekChecks)
        // A fresh fetch shows that the scanned last name is now on the server's profile.
        assertEquals("ONE", runBlocking { getProfile.fetchProfile().getOrThrow().mitekLastName })
    }

    @Test
    fun theWorkflowEndsAtTheLicenceCheck() {
        val activity = openDocumentScan()
        // The grant is made on the application, so the activity's permission checks see the camera
        // as allowed.
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
        waitForText("Passport")
        compose.onNodeWithText("Passport").performClick()
        // Both calls are needed: idle runs posted main-looper work, and waitForIdle lets Compose
        // settle before the next lookup.
        shadowOf(Looper.getMainLooper()).idle()
        compose.waitForIdle()
        compose.onNodeWithText("Continue to your bank").performClick()
        shadowOf(Looper.getMainLooper()).idle()
        compose.waitForIdle()

        // The next started-for-result intent is taken off Robolectric's queue, so a second read
        // would return the one after it.
        val started = shadowOf(activity).nextStartedActivityForResult
        val extras = started.intent.extras!!
        // The extras must hold exactly one key; single() picks it without naming it and throws if
        // there are more.
        @Suppress("DEPRECATION", "UNCHECKED_CAST")
        val steps = extras.getSerializable(extras.keySet().single()) as List<RenbeDexWorkflowStep>
        // Choosing Passport yields these four steps in this order.
        assertEquals(listOf("PASSPORT", "BARCODE", "NFC", "FACE"), steps.map { it.renbeDexSettings.useCase.name })
        // Building the activity with the captured intent runs its real onCreate, and by the end of
        // setup it is already finishing.
        val workflow = Robolectric.buildActivity(RenbeDexWorkflowActivity::class.java, started.intent).setup().get()
        assertTrue(workflow.isFinishing)
        // Hands the workflow's result code and intent back to the screen's activity, as a finished
        // launch would.
        shadowOf(activity).receiveResult(started.intent, shadowOf(workflow).resultCode, shadowOf(workflow).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()

        compose.onNodeWithText("Passport").assertIsDisplayed()
        // Counting the nodes checks absence without the throw that a single-node lookup would
        // raise.
        assertEquals(0, compose.onAllNodes(hasText("Verification failed")).fetchSemanticsNodes().size)
        assertEquals(emptyList<String>(), server.mitekChecks)
        assertEquals(emptyList<RenbeDexWorkflowStep.Result>(), RenbeDexWorkflowActivity.b_2.b())
    }

    /**
     * The lambda runs on each composition, so onViewModel may be called more than once.
     * hiltViewModel returns the same instance within the activity, so every call passes the same
     * view model.
     */
    private fun openDocumentScan(onViewModel: (VerificationViewModel) -> Unit = {}): VerificationHostActivity {
        val activity = Robolectric.buildActivity(VerificationHostActivity::class.java).setup().get()
        activity.setContent {
            onViewModel(hiltViewModel())
            RenbedexContent(onClose = {})
        }
        return activity
    }

    /**
     * Same polling as in VerificationNavHostTest: after 60 s it returns without failing, leaving
     * the next step to fail.
     */
    private fun waitForText(text: String) {
        val until = System.currentTimeMillis() + 60_000
        while (compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isEmpty() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
