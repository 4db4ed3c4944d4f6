/*
 * Signs in with a synced wallet first, so the tickets are already stored when the fragment loads
 * event-5. The fragment is added by hand to ShopHostActivity's content, and its tour pages are
 * child fragments found by type, so the test reads the ticket number straight from the page's
 * view.
 */
package app.tickets.fragment

import android.widget.TextView
import androidx.core.os.bundleOf
import app.auth.store.AuthTokenStore
import auth.TokenProvider
import com.valraro.ajax.AndroidKeyStoreStandIn
import com.valraro.ajax.R
import dagger.hilt.android.testing.HiltAndroidRule
import dagger.hilt.android.testing.HiltAndroidTest
import dagger.hilt.android.testing.HiltTestApplication
import domain.TicketsRepository
import javax.inject.Inject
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

/**
 * The tour event host (argument "arg_event_id") shows a tour page per ticket of the fan's synced wallet
 * event (the stand-in's stadium tour), with the ticket's number.
 */
@HiltAndroidTest
@Config(application = HiltTestApplication::class)
@RunWith(RobolectricTestRunner::class)
class TourEventTest {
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
    fun theEventShowsItsTourPage() {
        AndroidKeyStoreStandIn.install()
        hilt.inject()
        signInWithSyncedWallet(store, tokens, tickets)

        val activity = Robolectric.buildActivity(ShopHostActivity::class.java).setup().get()
        // The event id reaches the fragment only through its arguments bundle under arg_event_id,
        // set before the fragment is added.
        val fragment = TicketLayoutFragment().apply { arguments = bundleOf("arg_event_id" to "event-5") }
        // commitNow attaches the fragment at once, so the page lookup below can start right away.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        // Gives null while no tour page, view or text exists yet, and also when there is more than
        // one page, since singleOrNull returns null then.
        fun page() = fragment.childFragmentManager.fragments.filterIsInstance<TicketTourPageFragment>().singleOrNull()
            ?.view?.findViewById<TextView>(R.id.ticketDetailsFourthText)?.text?.toString()
        idleUntil { !page().isNullOrEmpty() }
        assertEquals("ticket-5", page())
    }
}
