/*
 * Builds an unsigned PlainJWT for fan-1, trades it through TokenProvider for the wallet token,
 * then syncs tickets with that token and reads back what was stored. Key store install and
 * injection run inside the test, before any injected field is used.
 */
package app.ticket

import auth.TokenProvider
import com.nimbusds.jwt.JWTClaimsSet
import com.nimbusds.jwt.PlainJWT
import com.valraro.ajax.AndroidKeyStoreStandIn
import dagger.hilt.android.testing.HiltAndroidRule
import dagger.hilt.android.testing.HiltAndroidTest
import dagger.hilt.android.testing.HiltTestApplication
import domain.TicketsRepository
import javax.inject.Inject
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.StandInServer

/**
 * The wallet's tickets from yesterday on are fetched with the wallet token, mapped, stored in Room and
 * read back from it.
 */
@HiltAndroidTest
@Config(application = HiltTestApplication::class)
@RunWith(RobolectricTestRunner::class)
class TicketSyncTest {
    @get:Rule
    val hilt = HiltAndroidRule(this)

    private val server = StandInServer().start()

    @Inject
    lateinit var tokens: TokenProvider

    @Inject
    lateinit var tickets: TicketsRepository

    @After
    fun close() = server.close()

    @Test
    fun theWalletsUpcomingTicketsLandInRoom() = runBlocking {
        AndroidKeyStoreStandIn.install()
        hilt.inject()
        val signIn = PlainJWT(JWTClaimsSet.Builder().subject("fan-1").claim("email", "fan@example.com").build())
        // orEmpty passes an empty string on if the provider gives null.
        val token = tokens.getAuthToken(signIn.serialize()).getOrThrow().orEmpty()

        val synced = tickets.syncTickets(token, "").getOrThrow()
        val stored = tickets.loadStoredTickets().getOrThrow()

        // The expected order is the order syncTickets returns, not sorted by id; stored must equal
        // it element by element, so reading back keeps the same order.
        assertEquals(listOf("event-5", "event-6", "event-1001", "event-7", "event-3", "event-2", "event-8", "event-4"), synced.map { it.id })
        assertEquals(synced, stored)
        // The section of event-1001's only ticket shows that a nested field survives both the
        // mapping and the storage round trip.
        assertEquals("12", stored.first { it.id == "event-1001" }.ticketsForMatch.single().section?.value)
    }
}
