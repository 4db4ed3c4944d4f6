package com.valraro.ajax.ui.xml.onboarding

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.auth.LoginProvider
import app.auth.MsalAuthResult
import app.auth.store.AuthTokenStore
import app.home.IsUserBelowLegalBettingAge
import app.navigation3.ViewIds
import app.ui.binding.SignUpFormBinding
import app.util.navController
import auth3.MsalLoginChecker
import com.nimbusds.jwt.JWTClaimsSet
import com.nimbusds.jwt.JWTParser
import com.nimbusds.jwt.PlainJWT
import com.valraro.ajax.AndroidKeyStoreStandIn
import com.valraro.ajax.R
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.testing.HiltAndroidRule
import dagger.hilt.android.testing.HiltAndroidTest
import dagger.hilt.android.testing.HiltTestApplication
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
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

/** The launcher's host without the launcher's step to the main screen: the app's XML graph in `fragment_host`. */
@AndroidEntryPoint(AppCompatActivity::class)
class LoginHostActivity : Hilt_LoginHostActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.Theme_App)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_host)
    }
}

/**
 * From the splash and onboarding, the login form signs the stand-in's fan in with e-mail and password: a
 * wrong password shows the form's error and stores nothing; the right one stores the sign-in tokens the stand-in
 * issued (the fan is signed in), sends the fan's profile to the ticket wallet, leaves onboarding and tells the
 * activity the login is done; the token refresh takes the refresh token the stand-in issued.
 */
@HiltAndroidTest
@Config(application = HiltTestApplication::class)
@RunWith(RobolectricTestRunner::class)
class LoginFragmentTest {
    @get:Rule
    val hilt = HiltAndroidRule(this)

    @Inject
    lateinit var store: AuthTokenStore

    @Inject
    lateinit var loginChecker: MsalLoginChecker

    @Test
    fun aWrongPasswordShowsTheErrorAndTheFansPasswordSignsIn() {
        AndroidKeyStoreStandIn.install()
        val server = StandInServer().start()
        try {
            hilt.inject()
            val activity = Robolectric.buildActivity(LoginHostActivity::class.java).setup().get()
            idleUntil { activity.navController.currentDestination?.id == ViewIds.onboardingDestination }
            activity.navController.navigate(OnboardingButtonStyles.createFirst())
            val host = activity.supportFragmentManager.findFragmentById(ViewIds.HOST_FRAGMENT_ID)!!
            idleUntil { (host.childFragmentManager.primaryNavigationFragment as? LoginFragment)?.view != null }
            val form = SignUpFormBinding.bind(host.childFragmentManager.primaryNavigationFragment!!.requireView())

            form.emailInput.setText("fan@example.com")
            form.passwordInput.setText("wrong-password")
            form.actionButton.performClick()
            idleUntil { form.captionView.visibility == View.VISIBLE && form.contentLayout.visibility == View.VISIBLE }
            assertNull(store.loadMsalToken())

            form.passwordInput.setText("Amsterdam-1900")
            form.actionButton.performClick()
            idleUntil { activity.navController.currentDestination?.id != R.id.loginDestination }

            val token = store.loadMsalToken()!!
            assertEquals(LoginProvider.EMAIL, token.loginProvider)
            assertEquals("fan-1", JWTParser.parse(token.accessToken).jwtClaimsSet.subject)
            assertTrue(runBlocking { loginChecker.isMsalLoggedIn() })
            assertTrue(server.walletProfiles.containsKey("fan-1"))
            val activityViewModel = ViewModelProvider(activity)[IsUserBelowLegalBettingAge::class.java]
            runBlocking { withTimeout(1_000) { activityViewModel.startupEvents().first() } }

            // The token refresh over the stand-in: an expired sign-in token is refreshed with the refresh token it issued
            val expired = PlainJWT(JWTClaimsSet.Builder().subject("fan-1").expirationTime(Date(0)).build()).serialize()
            store.saveMsalToken(MsalAuthResult(expired, LoginProvider.EMAIL, token.refreshToken))
            assertTrue(runBlocking { loginChecker.isMsalLoggedIn() })
            assertEquals("fan-1", JWTParser.parse(store.loadMsalToken()!!.accessToken).jwtClaimsSet.subject)
            assertNotEquals(expired, store.loadMsalToken()!!.accessToken)
        } finally {
            server.close()
        }
    }

    private fun idleUntil(condition: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < until) {
            shadowOf(android.os.Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(condition())
    }
}
