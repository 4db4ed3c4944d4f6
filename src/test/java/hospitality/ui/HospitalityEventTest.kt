/*
 * Drives the hospitality screens in Robolectric against a StandInServer that each test instance
 * starts and the @After closes. Every test installs the key store replacement, then injects the
 * Hilt fields, then signs in with signInWithSyncedWallet. The sign-in must come after injection,
 * because it reads the lateinit fields and those throw until hilt.inject() has run. The first two
 * tests read the ticket id that a StadiumTicketFragment page shows or that TicketDetailsViewModel
 * emits. The third changes the served config and asks TicketStatusResolver for ticket-4's state.
 */
package hospitality.ui

import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import app.auth.store.AuthTokenStore
import app.hilt.StadiumTicketFragment
import app.hilt.TicketDetailsViewModel
import app.ticket2.TicketQrState
import app.ticket3.TicketStatusResolver
import auth.TokenProvider
import com.valraro.ajax.AndroidKeyStoreStandIn
import com.valraro.ajax.R
import dagger.hilt.android.testing.HiltAndroidRule
import dagger.hilt.android.testing.HiltAndroidTest
import dagger.hilt.android.testing.HiltTestApplication
import domain.TicketsRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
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
 * The hospitality event host (its argument "ticketId" carries the event id) shows a page per ticket of the
 * fan's synced wallet event, also when the ticket is read before the page collects it; where the config asks for
 * verification, the ID-checked ticket of a blacklisted fan holds back its code.
 */
@HiltAndroidTest
@Config(application = HiltTestApplication::class)
@RunWith(RobolectricTestRunner::class)
class HospitalityEventTest {
    @get:Rule
    val hilt = HiltAndroidRule(this)

    /**
     * JUnit builds a new test instance for each test method, so each test gets a fresh server with
     * its own config.
     */
    private val server = StandInServer().start()

    @Inject
    lateinit var store: AuthTokenStore

    @Inject
    lateinit var tokens: TokenProvider

    @Inject
    lateinit var tickets: TicketsRepository

    @Inject
    lateinit var qrStates: TicketStatusResolver

    @After
    fun close() = server.close()

    @Test
    fun theEventShowsItsTicketPage() {
        AndroidKeyStoreStandIn.install()
        hilt.inject()
        signInWithSyncedWallet(store, tokens, tickets)

        val activity = Robolectric.buildActivity(ShopHostActivity::class.java).setup().get()
        // The argument key is "ticketId", yet it carries the event id "event-3". commitNow
        // attaches the fragment synchronously, so its child pages can be looked up right after.
        val fragment = TicketHospitalityFragment().apply { arguments = bundleOf("ticketId" to "event-3") }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        // Reads the footer note of the only StadiumTicketFragment child. It is null while there is
        // no page, more than one page, or no view yet, so the wait below goes on until exactly one
        // page has text.
        fun page() = fragment.childFragmentManager.fragments.filterIsInstance<StadiumTicketFragment>().singleOrNull()
            ?.view?.findViewById<TextView>(R.id.ticketFooterNote)?.text?.toString()
        idleUntil { !page().isNullOrEmpty() }
        assertEquals("ticket-3", page())
    }

    @Test
    fun aTicketReadBeforeItsPageCollectsStillReachesIt() {
        AndroidKeyStoreStandIn.install()
        hilt.inject()
        signInWithSyncedWallet(store, tokens, tickets)
        val activity = Robolectric.buildActivity(ShopHostActivity::class.java).setup().get()
        val page = ViewModelProvider(activity)[TicketDetailsViewModel::class.java]

        // the page asks for its ticket when its view is made, before it starts collecting
        page.loadTicket("ticket-3")
        // The predicate never holds, so the call returns only when its 2_000 limit runs out. That
        // gives the load time to finish while nothing collects.
        idleUntil(2_000) { false }

        // first() must then see the state that was already loaded. withTimeoutOrNull turns a flow
        // that never emits into null after 5 s, so the assertion fails instead of hanging.
        assertEquals("ticket-3", runBlocking { withTimeoutOrNull(5_000) { page.combinedQrState.first() } }?.ticketIdString)
    }

    @Test
    fun aBlacklistedFansCheckedTicketIsBlacklisted() {
        // The config is changed by exact text replacement before anything is injected or signed
        // in. If the served JSON has other spacing, the replace changes nothing.
        server.config = server.config.replace("\"ticketVerificationRequired\": false", "\"ticketVerificationRequired\": true")
        AndroidKeyStoreStandIn.install()
        hilt.inject()
        signInWithSyncedWallet(store, tokens, tickets)

        // getOrThrow rethrows a failed Result, so a failure shows as its own error and not as a
        // state mismatch.
        assertEquals(TicketQrState.BLACKLISTED, runBlocking { qrStates.resolveStatus(null, "ticket-4").getOrThrow() })
    }
}
