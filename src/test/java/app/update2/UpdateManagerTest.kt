/*
 * Raises requiredVersion in StandInServer's config and builds a Hilt activity. It then obtains
 * UpdateManager through an activity-scoped entry point and starts its check on the activity's
 * lifecycleScope. The test polls until updateState leaves null and compares the result with an
 * expected BlockApp.
 */
package app.update2

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.update3.BannerState
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.testing.HiltAndroidRule
import dagger.hilt.android.testing.HiltAndroidTest
import dagger.hilt.android.testing.HiltTestApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.StandInServer

/** The splash's update step: a config that requires a newer version than the app's blocks the app with the config's texts. */
@HiltAndroidTest
@Config(application = HiltTestApplication::class)
@RunWith(RobolectricTestRunner::class)
class UpdateManagerTest {
    @get:Rule
    val hilt = HiltAndroidRule(this)

    private val server = StandInServer().start()

    @After
    fun close() = server.close()

    /**
     * UpdateManager is taken from the activity component, which the test class is not injected
     * from; this interface exposes it there.
     */
    @EntryPoint
    @InstallIn(ActivityComponent::class)
    interface Updates {
        fun updateManager(): UpdateManager
    }

    @Test
    fun aRequiredNewerVersionBlocksTheApp() {
        // The replace matches the exact text, including its spacing and comma. If the config is
        // formatted differently, the string is returned unchanged.
        server.config = server.config.replace("\"requiredVersion\": 1,", "\"requiredVersion\": 1000,")
        // the Play update registers for an activity result, so it is made before the activity starts
        val activity = Robolectric.buildActivity(UpdateHostActivity::class.java).create().get()
        val updates = EntryPointAccessors.fromActivity(activity, Updates::class.java).updateManager()

        updates.startUpdateCheck(activity.lifecycleScope, activity)
        // Polls for up to 10 s. Each round idles the main looper so posted work runs, then sleeps
        // 20 ms to let background work progress.
        val until = System.currentTimeMillis() + 10_000
        while (updates.updateState.value == null && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        // If the loop timed out, the value is still null and this equality fails.
        assertEquals(
            BannerState.BlockApp("Update required", "Update the app to go on using it.", "Update", "https://store.example/app"),
            updates.updateState.value,
        )
    }
}

@AndroidEntryPoint(FragmentActivity::class)
class UpdateHostActivity : Hilt_UpdateHostActivity()
