/*
 * Renders the profile settings screen in a Robolectric activity with Hilt injection and waits for
 * two effects: a page view recorded by StandInServer, and a Timber log line saying the screen
 * event was sent. A Timber tree planted only for this test collects every logged message, and the
 * @After method uproots it and closes the server so that later tests see neither.
 */
package app.analytics3

import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import app.config2.ProfileSettingsScreen
import app.ui.binding.BindingHostActivity
import com.valraro.ajax.AndroidKeyStoreStandIn
import com.valraro.ajax.idleUntil
import dagger.hilt.android.testing.HiltAndroidRule
import dagger.hilt.android.testing.HiltAndroidTest
import dagger.hilt.android.testing.HiltTestApplication
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import profilenavigation.ProfileNavHostCallback
import standin.StandInServer
import timber.log.Timber

/**
 * A profile sub-page (settings) reports its page view to Dynamic Yield and hands its screen event to Firebase
 * Analytics (`ajax_screen_view`, the app's log of a sent event). Firebase's in-app measurement logs nothing in the
 * host: its service binds with no binder there.
 */
@HiltAndroidTest
@Config(application = HiltTestApplication::class)
@RunWith(RobolectricTestRunner::class)
class ScreenAnalyticsTest {
    @get:Rule
    val hilt = HiltAndroidRule(this)

    @get:Rule
    val compose = createEmptyComposeRule()

    private val server = StandInServer().start()

    /**
     * The list is a CopyOnWriteArrayList because log calls may come from other threads while
     * idleUntil reads it.
     */
    private val logged = CopyOnWriteArrayList<String>()
    private val log = object : Timber.Tree() {
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) { logged += message }
    }

    @After
    fun close() {
        Timber.uproot(log)
        server.close()
    }

    @Test
    fun theSettingsPageReportsItsPageViewAndScreenEvent() {
        AndroidKeyStoreStandIn.install()
        hilt.inject()
        // The tree is planted after injection and before the screen is set, so every message from
        // the screen's composition onward is captured.
        Timber.plant(log)
        // Every navigation lambda does nothing, since the test checks only what the screen
        // reports.
        val nowhere = {}
        val callback = ProfileNavHostCallback(nowhere, nowhere, nowhere, nowhere, nowhere, nowhere, { _, _ -> }, nowhere, nowhere)
        Robolectric.buildActivity(BindingHostActivity::class.java).setup().get().setContent {
            ProfileSettingsScreen(profileNavHostCallback = callback)
        }

        // The test waits for both signals because they arrive independently; checking right after
        // setContent would race them.
        idleUntil { server.dyPageViews.isNotEmpty() && "Success sending analytic: ajax_screen_view" in logged }
        assertEquals(listOf("CATEGORY [Profile, settings]"), server.dyPageViews)
        assertTrue("Success sending analytic: ajax_screen_view" in logged)
    }
}
