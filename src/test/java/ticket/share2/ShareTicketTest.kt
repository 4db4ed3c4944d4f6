/*
 * Each test signs a fan in with an unsigned JWT and syncs the wallet's tickets. It then calls
 * shareTicket on MelriVoViewModel hosted in ShareHostActivity and records every transferResult
 * state. The shared helper runs the main looper until a recorded state matches the test's
 * predicate or ten seconds pass, and returns all states seen. Assertions then read the last state
 * and the server's walletTransfers and walletTickets. A valid address leaves one transfer and a
 * pending ticket; an invalid address or an unknown ticket id leaves no transfer.
 */
package ticket.share2

import android.os.Looper
import android.text.SpannableStringBuilder
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.auth.LoginProvider
import app.auth.MsalAuthResult
import app.auth.store.AuthTokenStore
import app.melrivo.MelriVoState
import auth.TokenProvider
import com.nimbusds.jwt.JWTClaimsSet
import com.nimbusds.jwt.PlainJWT
import com.valraro.ajax.AndroidKeyStoreStandIn
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.testing.HiltAndroidRule
import dagger.hilt.android.testing.HiltAndroidTest
import dagger.hilt.android.testing.HiltTestApplication
import domain.TicketsRepository
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.StandInServer

/**
 * Sharing a ticket by e-mail sends the transfer to the wallet, which keeps it pending for the receiver; an
 * address that is no e-mail address stops at the form's error and sends nothing, and so does a ticket the wallet
 * does not hold.
 */
@HiltAndroidTest
@Config(application = HiltTestApplication::class)
@RunWith(RobolectricTestRunner::class)
class ShareTicketTest {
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
    fun theSharedTicketIsPendingAtTheWallet() {
        // The loop stops at the first StateShared; asserting on last() also requires that no other
        // state was recorded after it by then.
        val states = shared("friend@example.com") { it is MelriVoState.StateShared }

        assertTrue(states.last() is MelriVoState.StateShared)
        // walletTransfers maps ticket id to receiver address; a map with exactly this one entry
        // means a single transfer was sent, for the shared ticket.
        assertEquals(mapOf("AJAX-5002" to "friend@example.com"), server.walletTransfers.toMap())
        assertTrue(server.walletTickets.contains("\"state\":\"pending\""))
    }

    @Test
    fun anAddressThatIsNoEmailStopsAtTheForm() {
        val states = shared("friend") { it is MelriVoState.StateError }

        assertTrue(states.last() is MelriVoState.StateError)
        assertTrue(server.walletTransfers.isEmpty())
    }

    @Test
    fun aTransferTheWalletRefusesLeavesTheProgressForTheForm() {
        // "AJAX-0000" is not the ticket the default id names, and the test expects it to end in
        // StateError with nothing recorded at the wallet.
        val states = shared("friend@example.com", ticketId = "AJAX-0000") { it is MelriVoState.StateError }

        assertTrue(states.last() is MelriVoState.StateError)
        assertTrue(server.walletTransfers.isEmpty())
    }

    /** Shares the ticket [ticketId] with [email] through the share screen's view model; its states until [done]. */
    private fun shared(email: String, ticketId: String = "AJAX-5002", done: (MelriVoState) -> Boolean): List<MelriVoState> {
        AndroidKeyStoreStandIn.install()
        hilt.inject()
        // The claims carry subject fan-1 and an expiry 3,600,000 ms, one hour, after now, so the
        // token stays unexpired for the whole test.
        val claims = JWTClaimsSet.Builder().subject("fan-1").claim("email", "fan@example.com")
            .expirationTime(Date(System.currentTimeMillis() + 3_600_000)).build()
        // PlainJWT serializes the claims with no signature.
        val signIn = PlainJWT(claims).serialize()
        store.saveMsalToken(MsalAuthResult(signIn, LoginProvider.EMAIL, "refresh-1"))
        // The sign-in token is exchanged through TokenProvider, and a null token becomes an empty
        // string via orEmpty(). A failed exchange or sync throws through getOrThrow() and ends the
        // test before any screen is built.
        runBlocking { tickets.syncTickets(tokens.getAuthToken(signIn).getOrThrow().orEmpty(), "").getOrThrow() }

        val activity = Robolectric.buildActivity(ShareHostActivity::class.java).setup().get()
        val states = mutableListOf<MelriVoState>()
        // The collector is launched before shareTicket is called, and the idle() below runs
        // pending main-looper work. States emitted by the share are therefore recorded.
        activity.lifecycleScope.launch { activity.viewModel.transferResult.collect { states += it } }
        shadowOf(Looper.getMainLooper()).idle()
        activity.viewModel.shareTicket(ticketId, SpannableStringBuilder(email))
        // If no state matches within 10,000 ms the loop gives up and the states so far are
        // returned; the caller's last() then fails its assertion, or throws if nothing was
        // recorded.
        val deadline = System.currentTimeMillis() + 10_000
        while (states.none(done) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return states
    }
}

/** A Hilt activity of the test that holds the share screen's view model. */
@AndroidEntryPoint(ComponentActivity::class)
class ShareHostActivity : Hilt_ShareHostActivity() {
    /**
     * viewModels creates the view model lazily on first access, scoped to this activity, with
     * Hilt's factory supplying its dependencies.
     */
    val viewModel by viewModels<MelriVoViewModel>()
}
