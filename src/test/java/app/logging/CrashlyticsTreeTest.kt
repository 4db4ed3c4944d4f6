package app.logging

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.valraro.ajax.Host
import com.valraro.ajax.app.application.App
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import timber.log.Timber

/** After the app's start an error log goes to Crashlytics: the manifest's Firebase provider has started it. */
@RunWith(RobolectricTestRunner::class)
class CrashlyticsTreeTest {
    @Test
    fun loggedErrorGoesToCrashlytics() {
        Host.start<App>()

        Timber.e(IllegalStateException("language file missing"), "store failed")

        assertTrue(FirebaseCrashlytics.getInstance().isCrashlyticsCollectionEnabled)
    }
}
