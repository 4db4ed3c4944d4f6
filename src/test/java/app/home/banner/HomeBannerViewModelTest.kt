/*
 * Builds a HomeBannerViewModel on a created BindingHostActivity and asks it to load the banner for
 * the "home_banner" key. It then polls the view model's state on the main looper until loading
 * ends. The display's removal callback records each key it is given.
 */
package app.home.banner

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import app.ui.binding.BindingHostActivity
import com.valraro.ajax.AndroidKeyStoreStandIn
import dagger.hilt.android.testing.HiltAndroidRule
import dagger.hilt.android.testing.HiltAndroidTest
import dagger.hilt.android.testing.HiltTestApplication
import home.HomeBannerComponentDisplay
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.StandInServer

/** A campaign Dynamic Yield has no banner for leaves no banner and is taken off the home list. */
@HiltAndroidTest
@Config(application = HiltTestApplication::class)
@RunWith(RobolectricTestRunner::class)
class HomeBannerViewModelTest {
    @get:Rule
    val hilt = HiltAndroidRule(this)

    private val server = StandInServer().start()

    @After
    fun close() = server.close()

    @Test
    fun campaignWithoutBannerIsRemovedFromTheList() {
        AndroidKeyStoreStandIn.install()
        val activity = Robolectric.buildActivity(BindingHostActivity::class.java).create().get()
        val viewModel = ViewModelProvider(activity)[HomeBannerViewModel::class.java]
        // This collects every key that the removal callback is asked to remove.
        val removed = mutableListOf<String>()

        // The lambda is the removal callback and appends the key it receives.
        viewModel.loadBanner(HomeBannerComponentDisplay("home_banner") { removed += it })
        // The loop polls for at most 10 s. Each turn runs pending main-looper tasks, then sleeps
        // 20 ms so the server reply can arrive. If the limit passes, the asserts run on whatever
        // state was reached.
        val end = System.currentTimeMillis() + 10_000
        while (viewModel.state.value.isLoading && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        // Loading has ended with no banner to show.
        assertNull(viewModel.state.value.display)
        // The key is removed exactly once.
        assertEquals(listOf("home_banner"), removed)
    }
}
