/*
 * Tests the consent flow through the banner alone. CookieRefreshChecker is asked before and after,
 * and CookiePrefsRepository is read back after each button press. Saving is asynchronous, so each
 * check polls with idleUntil until the stored prefs match. The reject step must run first: the
 * consent it stores is what turns the refresh check false, before the settings step overwrites it.
 */
package app.consent

import android.os.Looper
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.cookie.model.CookiePrefs
import app.cookies3.CookieRefreshChecker
import app.main.component.MainCookieBanner
import app.ui.binding.BindingHostActivity
import dagger.hilt.android.testing.HiltAndroidRule
import dagger.hilt.android.testing.HiltAndroidTest
import dagger.hilt.android.testing.HiltTestApplication
import domain.CookiePrefsRepository
import javax.inject.Inject
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import com.valraro.ajax.idleUntil

/**
 * With no consent stored the main screen's refresh check asks for the banner; the banner's reject (overview)
 * and accept all (settings) save the consent, after which the check asks no more.
 */
@HiltAndroidTest
@Config(application = HiltTestApplication::class)
@RunWith(RobolectricTestRunner::class)
class CookieConsentTest {
    @get:Rule
    val hilt = HiltAndroidRule(this)

    @Inject
    lateinit var refreshChecker: CookieRefreshChecker

    @Inject
    lateinit var cookiePrefs: CookiePrefsRepository

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun rejectAndAcceptAllSaveTheConsent() {
        hilt.inject()
        // With no consent stored yet, the check asks for the banner.
        assertTrue(runBlocking { refreshChecker.shouldRefresh() })
        // Counts dismiss requests; the banner only has to ask at least once.
        var dismissed = 0
        Robolectric.buildActivity(BindingHostActivity::class.java).setup().get().setContent {
            // visible stays true, so the banner remains composed after dismissal and its settings
            // button is still there for the second step.
            MainCookieBanner(visible = true, onDismissRequest = { dismissed++ }, onNavigateToInternalWebview = { _, _ -> })
        }

        compose.onNodeWithText("cookie_banner_button_negative").performClick()
        // idleUntil's result is asserted, so a save that never lands fails here instead of passing
        // silently.
        assertTrue(idleUntil { stored() == CookiePrefs(analytics = false, marketing = false) })
        assertTrue(dismissed > 0)
        // Any stored consent, even a refusal, stops the check from asking again.
        assertFalse(runBlocking { refreshChecker.shouldRefresh() })

        compose.onNodeWithText("cookie_banner_button_settings").performClick()
        compose.onNodeWithText("cookie_banner_settings_option_analytics_title").assertExists()
        compose.onNodeWithText("cookie_banner_settings_button_accept_all").performClick()
        assertTrue(idleUntil { stored() == CookiePrefs(analytics = true, marketing = true) })
    }

    /**
     * getOrNull turns a failed read into null, which never equals the expected prefs, so idleUntil
     * keeps polling.
     */
    private fun stored() = runBlocking { cookiePrefs.getCookiePrefs().getOrNull() }

}
