/*
 * Opens ParkingFragment for event-7 inside ShopHostActivity after a synced-wallet sign-in. It
 * waits until the single ParkingTicketFragment page shows an address. openParking sets fragment
 * and page reads it, so page works only after openParking has run. One test collects
 * NavigationEventViewModel events in the activity's lifecycle scope and clicks Directions; the
 * other reads the date field.
 */
package parking

import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import app.auth.store.AuthTokenStore
import app.navigation2.NavigationEventViewModel
import auth.TokenProvider
import com.valraro.ajax.AndroidKeyStoreStandIn
import com.valraro.ajax.R
import dagger.hilt.android.testing.HiltAndroidRule
import dagger.hilt.android.testing.HiltAndroidTest
import dagger.hilt.android.testing.HiltTestApplication
import domain.TicketsRepository
import javax.inject.Inject
import kotlinx.coroutines.launch
import navigation.NavigationEvent
import com.valraro.ajax.idleUntil
import com.valraro.ajax.signInWithSyncedWallet
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.StandInServer
import welmeza.ShopHostActivity
import androidx.activity.viewModels

/**
 * The parking event host (argument "event_id") shows a page per ticket of the fan's synced wallet parking event;
 * "Directions" asks for the maps navigation to the car park's address and postal code; the start date reads as the
 * match rows' dates do.
 */
@HiltAndroidTest
@Config(application = HiltTestApplication::class)
@RunWith(RobolectricTestRunner::class)
class ParkingEventTest {
    @get:Rule
    val hilt = HiltAndroidRule(this)

    private val server = StandInServer().start()

    @Inject
    lateinit var store: AuthTokenStore

    @Inject
    lateinit var tokens: TokenProvider

    @Inject
    lateinit var tickets: TicketsRepository

    @After
    fun close() = server.close()

    @Test
    fun directionsAskForTheMapsNavigation() {
        val activity = openParking()
        val events = mutableListOf<NavigationEvent>()
        // This view model is scoped to the activity, so the collector below sees the events the
        // Directions click sends through it.
        val navigation by activity.viewModels<NavigationEventViewModel>()
        // Collection starts before the click, so the event is recorded when it is emitted.
        activity.lifecycleScope.launch { navigation.events.collect { events += it } }

        page()!!.findViewById<TextView>(R.id.ticketParkingDirections)!!.performClick()
        idleUntil { events.isNotEmpty() }

        // The address words and the postal code are joined with plus signs into the navigation
        // query, and mode=d is appended.
        assertEquals(listOf(NavigationEvent.ExternalBrowser("google.navigation:q=Stadium+Road+1+1071+AB&mode=d")), events)
    }

    @Test
    fun theStartDateIsMonthFirstInEnglishAsOnTheMatchRows() {
        openParking()

        // Only the text before the first space is compared, so anything after the date is ignored.
        assertEquals("08.10.2099", page()!!.findViewById<TextView>(R.id.ticketParkingDate)!!.text.toString().substringBefore(" "))
    }

    /**
     * openParking assigns this field and page reads it. Calling page first throws, because the
     * lateinit is still unset.
     */
    private lateinit var fragment: ParkingFragment

    /** Signs in with the synced wallet and opens its parking event "event-7" until its page shows the address. */
    private fun openParking(): ShopHostActivity {
        AndroidKeyStoreStandIn.install()
        hilt.inject()
        signInWithSyncedWallet(store, tokens, tickets)

        val activity = Robolectric.buildActivity(ShopHostActivity::class.java).setup().get()
        fragment = ParkingFragment().apply { arguments = bundleOf("event_id" to "event-7") }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // Waiting for a non-empty address ensures the page exists and its data has arrived before
        // either test reads it.
        idleUntil { page()?.findViewById<TextView>(R.id.ticketParkingAddress)?.text?.isNotEmpty() == true }
        return activity
    }

    /**
     * Returns null when there is no page yet, when the page has no view yet, or when there is more
     * than one page.
     */
    private fun page() = fragment.childFragmentManager.fragments.filterIsInstance<ParkingTicketFragment>().singleOrNull()?.view
}
