package com.valraro.ajax.ui.xml.onboarding

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performSemanticsAction
import app.navigation3.ViewIds
import app.ui.binding.SignUpFormBinding
import app.util.navController
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.FirebaseApp
import app.auth.LoginProvider
import app.auth.store.AuthTokenStore
import auth3.MsalLoginChecker
import com.microsoft.identity.common.adal.internal.AuthenticationConstants.AuthorizationIntentKey
import com.microsoft.identity.common.internal.providers.oauth2.AuthorizationActivity
import com.nimbusds.jwt.JWTParser
import com.valraro.ajax.AndroidKeyStoreStandIn
import com.valraro.ajax.R
import com.valraro.ajax.SignInPage
import dagger.hilt.android.testing.HiltAndroidRule
import dagger.hilt.android.testing.HiltAndroidTest
import dagger.hilt.android.testing.HiltTestApplication
import javax.inject.Inject
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import com.valraro.ajax.idleUntil

/**
 * Over the real MSAL: the onboarding's club-account button, a social button and "forgot password" on the
 * login form create MSAL's app from that provider's raw configuration and start its interactive sign-in. The host
 * routes MSAL's own HTTP to the stand-in's sign-in service (instance discovery, the policy's metadata and token
 * endpoint) and posts the policy's sign-in page for the fan (SignInPage); the page's redirect gives MSAL the code it
 * swaps for the account's tokens, and the code goes on as signed in (or, for the reset, with the new password set).
 */
@HiltAndroidTest
@Config(application = HiltTestApplication::class)
@RunWith(RobolectricTestRunner::class)
class MsalSignInTest {
    @get:Rule
    val hilt = HiltAndroidRule(this)

    @get:Rule
    val compose = createEmptyComposeRule()

    @Inject
    lateinit var store: AuthTokenStore

    @Inject
    lateinit var loginChecker: MsalLoginChecker

    private val server = StandInServer().start()

    @After
    fun close() = server.close()

    @Test
    fun theClubAccountSignsInAnEmployeeItMakesTheAccountOf() {
        val activity = onboarding()
        compose.onNodeWithText("Log in as a club employee").performSemanticsAction(SemanticsActions.OnClick)

        val signIn = signInPage(activity, "E-mail" to "employee@club.example", "Password" to "Club-Account-1")
        assertEquals(AUTHORITY + "B2C_1A_SignUpWithAjaxAD/oAuth2/v2.0/authorize", signIn.substringBefore('?'))
        assertTrue(signIn.contains("client_id=YOUR_CLIENT_ID"))
        assertTrue(signIn.contains("redirect_uri=msauth%3A%2F%2Fcom.valraro.ajax%2Fplaceholder"))

        assertTrue(idleUntil(MSAL_WAIT) { activity.navController.currentDestination?.id != ViewIds.onboardingDestination })
        val employee = server.accounts.single { it["email"]!!.jsonPrimitive.content == "employee@club.example" }["sub"]!!.jsonPrimitive.content
        signedIn(LoginProvider.AJAX, employee)
    }

    @Test
    fun aSocialButtonSignsInWithItsPolicyAndAWrongPasswordShowsTheError() {
        val activity = onboarding()
        val form = loginForm(activity)
        assertTrue(idleUntil(MSAL_WAIT) { form.containerOne.visibility == View.VISIBLE })
        form.containerOne.performClick()
        val signIn = signInPage(activity, "E-mail" to "fan@example.com", "Password" to "wrong-password")
        assertEquals(AUTHORITY + "B2C_1A_SignUpOrSignInWithIosFacebook/oAuth2/v2.0/authorize", signIn.substringBefore('?'))
        assertTrue(idleUntil(MSAL_WAIT) { form.captionView.visibility == View.VISIBLE && form.contentLayout.visibility == View.VISIBLE })
        assertNull(store.loadMsalToken())

        form.containerOne.performClick()
        signInPage(activity, "E-mail" to "fan@example.com", "Password" to "Amsterdam-1900")
        assertTrue(idleUntil(MSAL_WAIT) { activity.navController.currentDestination?.id != R.id.loginDestination })
        signedIn(LoginProvider.FACEBOOK, "fan-1")
    }

    @Test
    fun theResetSetsThePasswordThatTheEmailSignInThenTakes() {
        val activity = onboarding()
        val form = loginForm(activity)
        form.subtitleView.performClick()
        val reset = signInPage(activity, "E-mail" to "fan@example.com", "New password" to "Ajax-2025")
        assertEquals(AUTHORITY + "B2C_1A_PasswordReset/oAuth2/v2.0/authorize", reset.substringBefore('?'))
        // the code shows nothing for a reset that succeeded: the form stays without its error
        assertFalse(idleUntil(5_000) { form.captionView.visibility == View.VISIBLE })

        form.emailInput.setText("fan@example.com")
        form.passwordInput.setText("Amsterdam-1900")
        form.actionButton.performClick()
        assertTrue(idleUntil(MSAL_WAIT) { form.captionView.visibility == View.VISIBLE && form.contentLayout.visibility == View.VISIBLE })
        assertNull(store.loadMsalToken())
        form.passwordInput.setText("Ajax-2025")
        form.actionButton.performClick()
        assertTrue(idleUntil(MSAL_WAIT) { activity.navController.currentDestination?.id != R.id.loginDestination })
        signedIn(LoginProvider.EMAIL, "fan-1")
    }

    private fun onboarding(): LoginHostActivity {
        // as the manifest's FirebaseInitProvider does when the app's process starts (the e-mail sign-in reports to Crashlytics)
        val app = ApplicationProvider.getApplicationContext<Context>()
        if (FirebaseApp.getApps(app).isEmpty()) FirebaseApp.initializeApp(app)
        AndroidKeyStoreStandIn.install()
        SignInPage.route()
        hilt.inject()
        val activity = Robolectric.buildActivity(LoginHostActivity::class.java).setup().get()
        assertTrue(idleUntil(MSAL_WAIT) { activity.navController.currentDestination?.id == ViewIds.onboardingDestination })
        return activity
    }

    private fun loginForm(activity: LoginHostActivity): SignUpFormBinding {
        activity.navController.navigate(OnboardingButtonStyles.createFirst())
        val host = activity.supportFragmentManager.findFragmentById(ViewIds.HOST_FRAGMENT_ID)!!
        assertTrue(idleUntil(MSAL_WAIT) { (host.childFragmentManager.primaryNavigationFragment as? LoginFragment)?.view != null })
        return SignUpFormBinding.bind(host.childFragmentManager.primaryNavigationFragment!!.requireView())
    }

    /** MSAL's sign-in activity, opened on its page, where the fan fills in [fields] (SignInPage); the page's URL. */
    private fun signInPage(activity: LoginHostActivity, vararg fields: Pair<String, String>): String {
        var started: Intent? = null
        assertTrue(idleUntil(MSAL_WAIT) { started = started ?: shadowOf(activity).nextStartedActivity; started != null })
        val intent = started!!
        assertEquals(AuthorizationActivity::class.java.name, intent.component?.className)
        val msal = Robolectric.buildActivity(AuthorizationActivity::class.java, intent).setup().get()
        assertTrue(idleUntil(MSAL_WAIT) { SignInPage.loaded(msal) })
        SignInPage.submit(msal, fields.toMap())
        assertTrue(idleUntil(MSAL_WAIT) { msal.isFinishing })
        return intent.getStringExtra(AuthorizationIntentKey.REQUEST_URL)!!
    }

    /** The MSAL sign-in's tokens are stored for the account the stand-in signed in, and the fan counts as signed in. */
    private fun signedIn(provider: LoginProvider, subject: String) {
        val token = store.loadMsalToken()!!
        assertEquals(provider, token.loginProvider)
        assertEquals(subject, JWTParser.parse(token.accessToken).jwtClaimsSet.subject)
        assertTrue(runBlocking { loginChecker.isMsalLoggedIn() })
    }

    private companion object {
        /** MSAL works on its own threads (the first time slowly, under Robolectric). */
        const val MSAL_WAIT = 60_000L
        const val AUTHORITY = "https://tenant.login.example/tfp/tenant.directory.example/"
    }
}
