/*
 * Tests the token exchange and an authenticated profile update together against StandInServer. An
 * unsigned PlainJWT acts as the sign-in token. TokenProvider turns it into the token passed to
 * TicketApi.updateProfile, and the server stores each received profile under the token's subject.
 * Injection happens inside the test, after the keystore is installed, rather than in a @Before.
 */
package app.auth2

import app.net.interceptor.TicketApi
import app.network.response.ApiResponseHandler
import auth.TokenProvider
import com.valraro.ajax.AndroidKeyStoreStandIn
import com.nimbusds.jwt.JWTClaimsSet
import com.nimbusds.jwt.PlainJWT
import com.valraro.ajax.data.ticket.model.ProfilePutBodyEntity
import dagger.hilt.android.testing.HiltAndroidRule
import dagger.hilt.android.testing.HiltAndroidTest
import dagger.hilt.android.testing.HiltTestApplication
import javax.inject.Inject
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.StandInServer

/**
 * The fan's sign-in token is exchanged for a ticket-wallet token (club exchange, then the wallet's token
 * server, as the fresh pair's access part counts as expired), and the wallet takes the fan's profile with it.
 */
@HiltAndroidTest
@Config(application = HiltTestApplication::class)
@RunWith(RobolectricTestRunner::class)
class TicketWalletTokenTest {
    @get:Rule
    val hilt = HiltAndroidRule(this)

    private val server = StandInServer().start()

    @Inject
    lateinit var tokens: TokenProvider

    @Inject
    lateinit var ticketApi: TicketApi

    @Inject
    lateinit var responses: ApiResponseHandler

    @After
    fun close() = server.close()

    @Test
    fun theWalletTokenPutsTheFansProfile() = runBlocking {
        AndroidKeyStoreStandIn.install()
        hilt.inject()
        // A PlainJWT carries no signature. Its subject, fan-1, is the key the server files the
        // received profile under.
        val signIn = PlainJWT(JWTClaimsSet.Builder().subject("fan-1").claim("email", "fan@example.com").build())

        // A failed exchange throws at getOrThrow. A null token becomes an empty string instead.
        val token = tokens.getAuthToken(signIn.serialize()).getOrThrow().orEmpty()
        val put = ticketApi.updateProfile(token, ProfilePutBodyEntity("Fan", "One", "M", null))

        // The response is judged by the app's own error handler rather than by its status code.
        assertTrue(responses.parseErrorResponse(put).isSuccess)
        // The null fourth argument is absent from the expected JSON, so null fields must be left
        // out when the body is serialised.
        assertEquals(
            """{"firstName":"Fan","lastName":"One","gender":"M"}""",
            server.walletProfiles["fan-1"],
        )
    }
}
