/*
 * Signs a fan in with a synced wallet through the injected AuthTokenStore, TokenProvider and
 * TicketsRepository. It then opens TicketDetailsFragment for event-1001 inside ShopHostActivity
 * and reads the StadiumTicketFragment page that the fragment hosts. The StandInServer starts when
 * the test instance is built and is closed after each test.
 */
package app.hilt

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
 * The match event of the fan's synced wallet shows a page per ticket, with the event and the ticket's id.
 */
@HiltAndroidTest
@Config(application = HiltTestApplication::class)
@RunWith(RobolectricTestRunner::class)
class MatchEventTest {
    @get:Rule
    val hilt = HiltAndroidRule(this)

    /**
     * It starts at construction, so it already answers before hilt.inject and the sign-in run.
     */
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
    fun theMatchEventShowsItsTicket() {
        AndroidKeyStoreStandIn.install()
        // This runs after AndroidKeyStoreStandIn.install and fills the three lateinit fields that
        // the sign-in reads.
        hilt.inject()
        signInWithSyncedWallet(store, tokens, tickets)

        val activity = Robolectric.buildActivity(ShopHostActivity::class.java).setup().get()
        // The event is passed as the "event_id" argument, and commitNow attaches the fragment
        // synchronously, so its child fragments can be queried right away.
        val fragment = TicketDetailsFragment().apply { arguments = bundleOf("event_id" to "event-1001") }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        // singleOrNull gives null while there is no page, or more than one, and the safe calls
        // give null until the view and its footer note exist, so the wait below keeps polling
        // instead of failing.
        fun page() = fragment.childFragmentManager.fragments.filterIsInstance<StadiumTicketFragment>().singleOrNull()
            ?.view?.findViewById<TextView>(R.id.ticketFooterNote)?.text?.toString()
        idleUntil { !page().isNullOrEmpty() }
        // The footer note holds the ticket id, and ticketText holds the event.
        assertEquals("AJAX-5002", page())
        assertEquals("Club - Visitors", fragment.childFragmentManager.fragments.filterIsInstance<StadiumTicketFragment>()
            .single().requireView().findViewById<TextView>(R.id.ticketText)!!.text.toString())
    }
}
