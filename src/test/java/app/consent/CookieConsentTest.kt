package app.consent

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import app.cookie.banner.CookieBannerSettingsDisplay
import app.cookie.model.CookiePrefs
import app.cookies3.CookieRefreshChecker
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
import ui.state.CreateCaseRequest

/**
 * SYS-8: with no consent stored the main screen's refresh check asks for the banner; reject all and accept all
 * in the banner's settings save the consent, after which the check asks no more.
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

    @Test
    fun rejectAndAcceptAllSaveTheConsent() {
        hilt.inject()
        assertTrue(runBlocking { refreshChecker.shouldRefresh() })

        val activity = Robolectric.buildActivity(BindingHostActivity::class.java).create().get()
        val viewModel = ViewModelProvider(activity)[CookieBannerViewModel::class.java]
        viewModel.loadPrefs()
        assertTrue(runUntil { viewModel.settings.value is CreateCaseRequest<*> })
        assertTrue(settings(viewModel).analyticsCheckBox.isChecked)

        settings(viewModel).onRejectAllButtonClick()
        assertTrue(runUntil { stored() == CookiePrefs(analytics = false, marketing = false) })
        assertFalse(settings(viewModel).marketingCheckBox.isChecked)
        assertFalse(runBlocking { refreshChecker.shouldRefresh() })

        settings(viewModel).onAcceptAllButtonClick()
        assertTrue(runUntil { stored() == CookiePrefs(analytics = true, marketing = true) })
    }

    private fun settings(viewModel: CookieBannerViewModel) =
        (viewModel.settings.value as CreateCaseRequest<*>).data as CookieBannerSettingsDisplay

    private fun stored() = runBlocking { cookiePrefs.getCookiePrefs().getOrNull() }

    /** Runs the main looper until [condition] holds (true) or 10 s have passed (false). */
    private fun runUntil(condition: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return true
            Thread.sleep(20)
        }
        return false
    }
}
