package com.valraro.ajax.ui.xml.splash

import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import app.update2.UpdateHostActivity
import com.valraro.ajax.R
import dagger.hilt.android.testing.HiltAndroidRule
import dagger.hilt.android.testing.HiltAndroidTest
import dagger.hilt.android.testing.HiltTestApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Ignore
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.StandInServer

/** START-4: the splash refreshes the config, finds no update, fetches the language and, with no one signed in, opens onboarding. */
@HiltAndroidTest
@Config(application = HiltTestApplication::class)
@RunWith(RobolectricTestRunner::class)
class SplashFragmentTest {
    @get:Rule
    val hilt = HiltAndroidRule(this)

    private val server = StandInServer().start()

    @After
    fun close() = server.close()

    @Ignore("SplashFragment and OnboardingFragment wait in the pending list for LoginViewModel's graph (AUTH-2/AUTH-5)")
    @Test
    fun noOneSignedInGoesToOnboarding() {
        // the host's package carries no versionCode (0), so no version the config requires is newer
        server.config = server.config.replace("\"requiredVersion\": 1,", "\"requiredVersion\": 0,")
            .replace("\"availableVersion\": 1,", "\"availableVersion\": 0,")
        // the splash's Play update registers for an activity result, so the graph starts before the activity does
        val activity = Robolectric.buildActivity(UpdateHostActivity::class.java).create()
        activity.get().setTheme(R.style.Theme_App)
        val host = NavHostFragment.create(R.xml.nav_graph)
        activity.get().supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        activity.start().resume().visible()

        val until = System.currentTimeMillis() + 10_000
        while (host.navController.currentDestination?.id == R.id.splashPopUpDestination && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        assertEquals(R.id.onboardingDestination, host.navController.currentDestination?.id)
    }
}
