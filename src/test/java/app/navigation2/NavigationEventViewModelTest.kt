/*
 * Gets NavigationEventViewModel from a created BindingHostActivity and collects its events in the
 * activity's lifecycleScope. It posts two events and idles the main looper, then compares what was
 * received, in order.
 */
package app.navigation2

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.ui.binding.BindingHostActivity
import dagger.hilt.android.testing.HiltAndroidRule
import dagger.hilt.android.testing.HiltAndroidTest
import dagger.hilt.android.testing.HiltTestApplication
import kotlinx.coroutines.launch
import navigation.NavigationEvent
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** An event posted to the activity's navigation event view model reaches its collectors. */
@HiltAndroidTest
@Config(application = HiltTestApplication::class)
@RunWith(RobolectricTestRunner::class)
class NavigationEventViewModelTest {
    @get:Rule
    val hilt = HiltAndroidRule(this)

    @Test
    fun postedEventsReachTheCollector() {
        val activity = Robolectric.buildActivity(BindingHostActivity::class.java).create().get()
        val viewModel = ViewModelProvider(activity)[NavigationEventViewModel::class.java]
        val received = mutableListOf<NavigationEvent>()
        // The collector is launched before any post, so both events have a collector to reach.
        activity.lifecycleScope.launch { viewModel.events.collect { received += it } }

        viewModel.postEvent(NavigationEvent.TicketEvent("event-1"))
        viewModel.postEvent(NavigationEvent.Back)
        // Runs pending main-looper work so the collector has received both events before the
        // assert.
        shadowOf(Looper.getMainLooper()).idle()

        // Order is kept, and TicketEvent is compared by equality.
        assertEquals(listOf(NavigationEvent.TicketEvent("event-1"), NavigationEvent.Back), received)
    }
}
