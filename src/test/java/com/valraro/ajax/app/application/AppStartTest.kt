/*
 * Starts App through Host and checks three effects of the start: the Hilt component, Timber's
 * Crashlytics tree, and Notificare readiness.
 */
package com.valraro.ajax.app.application

import app.logging.CrashlyticsTree
import com.valraro.ajax.Host
import dagger.hilt.internal.GeneratedComponentManager
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import re.notifica.Notificare
import timber.log.Timber

/** The program's start: the manifest's Application builds the Hilt graph and androidx.startup runs the initializers. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun applicationStartBuildsTheGraphAndRunsTheInitializers() {
        // Host.start creates each manifest content provider, which is what runs the initializers
        // checked below.
        val app = Host.start<App>()

        // A non-null generated component means the Hilt graph was built.
        assertNotNull((app as GeneratedComponentManager<*>).generatedComponent())
        assertTrue(Timber.forest().any { it is CrashlyticsTree })
        assertTrue(Notificare.isReady)
    }
}
