package com.valraro.ajax.app.activity

import android.content.Intent
import app.navigation3.ViewIds
import app.util.navController
import com.valraro.ajax.AndroidKeyStoreStandIn
import dagger.hilt.android.testing.HiltAndroidRule
import dagger.hilt.android.testing.HiltAndroidTest
import dagger.hilt.android.testing.HiltTestApplication
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.StandInServer

/**
 * START-3/START-4: the launcher starts through the Hilt graph, its NavHost opens the graph at the splash, and the
 * splash (config, update check, language, logged-in check against the stand-in server) sends a fan who is not signed
 * in to onboarding. The main screen that a kept deep link opens waits for START-8 (LauncherPartsTest covers the deep
 * link's resolution).
 */
@HiltAndroidTest
@Config(application = HiltTestApplication::class)
@RunWith(RobolectricTestRunner::class)
class LauncherTest {
    @get:Rule
    val hilt = HiltAndroidRule(this)

    @Test
    fun theLauncherOpensTheSplashWhichSendsAFanWhoIsNotSignedInToOnboarding() {
        AndroidKeyStoreStandIn.install()
        val server = StandInServer().start()
        try {
            val activity = Robolectric.buildActivity(InjectActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
            assertEquals(ViewIds.splashPopUpDestination, activity.navController.graph.startDestinationId)
            val until = System.currentTimeMillis() + 10_000
            while (activity.navController.currentDestination?.id != ViewIds.onboardingDestination && System.currentTimeMillis() < until) {
                shadowOf(activity.mainLooper).idle()
                Thread.sleep(20)
            }
            assertEquals(ViewIds.onboardingDestination, activity.navController.currentDestination?.id)
        } finally {
            server.close()
        }
    }
}
