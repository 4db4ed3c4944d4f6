package com.valraro.ajax.ui.xml.onboarding

import android.content.Intent
import android.view.View
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performSemanticsAction
import app.navigation3.ViewIds
import app.ui.binding.SignUpFormBinding
import app.util.navController
import com.microsoft.identity.common.adal.internal.AuthenticationConstants.AuthorizationIntentKey
import com.microsoft.identity.common.internal.providers.oauth2.AuthorizationActivity
import com.valraro.ajax.AndroidKeyStoreStandIn
import com.valraro.ajax.SignInPage
import dagger.hilt.android.testing.HiltAndroidRule
import dagger.hilt.android.testing.HiltAndroidTest
import dagger.hilt.android.testing.HiltTestApplication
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

/**
 * AUTH-1/3/4 over the real MSAL: the onboarding's club-account button, a social button and "forgot password" on the
 * login form create MSAL's app from that provider's raw configuration and start its interactive sign-in, which opens
 * MSAL's sign-in activity on the configuration's B2C authority (the stand-in's sign-in host) and policy, after MSAL
 * asked the stand-in's sign-in service through the host's routing (SignInPage). Each test ends there: the fan cancels
 * in MSAL's activity (back), and the screen shows the error the code shows for it.
 */
@HiltAndroidTest
@Config(application = HiltTestApplication::class)
@RunWith(RobolectricTestRunner::class)
class MsalSignInTest {
    @get:Rule
    val hilt = HiltAndroidRule(this)

    @get:Rule
    val compose = createEmptyComposeRule()

    private val server = StandInServer().start()

    @After
    fun close() = server.close()

    @Test
    fun theClubAccountButtonStartsMsalsSignInAndACancelShowsTheError() {
        val activity = onboarding()
        compose.onNodeWithText("Log in as a club employee").performSemanticsAction(SemanticsActions.OnClick)

        val signIn = msalSignIn(activity)
        assertEquals(AUTHORITY + "B2C_1A_SignUpWithAjaxAD/oAuth2/v2.0/authorize", signIn.substringBefore('?'))
        assertTrue(signIn.contains("client_id=YOUR_CLIENT_ID"))
        assertTrue(signIn.contains("redirect_uri=msauth%3A%2F%2Fcom.valraro.ajax%2Fplaceholder"))

        assertTrue(idleUntil(MSAL_WAIT) { compose.onAllNodesWithText("Please try again later.").fetchSemanticsNodes().isNotEmpty() })
    }

    @Test
    fun aSocialButtonStartsMsalsSignInWithItsPolicy() {
        val activity = onboarding()
        val form = loginForm(activity)
        assertTrue(idleUntil(MSAL_WAIT) { form.containerOne.visibility == View.VISIBLE })
        form.containerOne.performClick()

        val signIn = msalSignIn(activity)
        assertEquals(AUTHORITY + "B2C_1A_SignUpOrSignInWithIosFacebook/oAuth2/v2.0/authorize", signIn.substringBefore('?'))
        assertTrue(idleUntil(MSAL_WAIT) { form.captionView.visibility == View.VISIBLE })
    }

    @Test
    fun forgotPasswordStartsMsalsPasswordReset() {
        val activity = onboarding()
        val form = loginForm(activity)
        form.subtitleView.performClick()

        val reset = msalSignIn(activity)
        assertEquals(AUTHORITY + "B2C_1A_PasswordReset/oAuth2/v2.0/authorize", reset.substringBefore('?'))
        assertTrue(idleUntil(MSAL_WAIT) { form.captionView.visibility == View.VISIBLE })
    }

    private fun onboarding(): LoginHostActivity {
        AndroidKeyStoreStandIn.install()
        // MSAL's own HTTP (instance discovery, the policy's metadata) reaches the stand-in's sign-in service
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

    /** The sign-in page MSAL opens its activity on; then the fan cancels there (back). */
    private fun msalSignIn(activity: LoginHostActivity): String {
        var started: Intent? = null
        assertTrue(idleUntil(MSAL_WAIT) { started = started ?: shadowOf(activity).nextStartedActivity; started != null })
        val intent = started!!
        assertEquals(AuthorizationActivity::class.java.name, intent.component?.className)
        val msal = Robolectric.buildActivity(AuthorizationActivity::class.java, intent).setup().get()
        msal.onBackPressed()
        return intent.getStringExtra(AuthorizationIntentKey.REQUEST_URL)!!
    }

    private companion object {
        /** MSAL works on its own threads (the first time slowly, under Robolectric). */
        const val MSAL_WAIT = 60_000L
        const val AUTHORITY = "https://tenant.login.example/tfp/tenant.directory.example/"
    }
}
