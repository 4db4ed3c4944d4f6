/*
 * Each test signs a fan in through the injected AuthTokenStore against its own StandInServer. It
 * then checks that GetProfile maps the server's profile JSON into the e-mail address, the QR code
 * string and the first club card's seat section. Next it edits the profile JSON held by the
 * server. A plain fetch must still return the first name from the earlier fetch, while a fetch
 * with isFromCache = true must return the edited one. The key store is installed, Hilt injects and
 * the fan signs in, in that order, before any fetch.
 */
package profile.usecase

import app.auth.store.AuthTokenStore
import com.valraro.ajax.AndroidKeyStoreStandIn
import dagger.hilt.android.testing.HiltAndroidRule
import dagger.hilt.android.testing.HiltAndroidTest
import dagger.hilt.android.testing.HiltTestApplication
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
import com.valraro.ajax.signInFan

/**
 * GetProfile fetches the signed-in fan's profile from the profile API with the fan's bearer and keeps it
 * in the cache; the cache answers until a caller asks for the remote profile (isFromCache = true).
 */
@HiltAndroidTest
@Config(application = HiltTestApplication::class)
@RunWith(RobolectricTestRunner::class)
class GetProfileTest {
    @get:Rule
    val hilt = HiltAndroidRule(this)

    /**
     * JUnit builds a new test instance for each test method, so each method gets a freshly started
     * server, and close() shuts it after the method.
     */
    private val server = StandInServer().start()

    @Inject
    lateinit var getProfile: GetProfile

    @Inject
    lateinit var store: AuthTokenStore

    @After
    fun close() = server.close()

    @Test
    fun fetchesTheSignedInFansProfileThenServesItFromTheCacheUnlessForced() = runBlocking {
        AndroidKeyStoreStandIn.install()
        hilt.inject()
        signInFan(store)

        val profile = getProfile.fetchProfile().getOrThrow()
        assertEquals("fan@example.com", profile.emailAddress)
        assertEquals("USER:CUSTOM:100001", profile.qrCodeString)
        assertEquals("410", profile.clubCards.single().seatInfo?.section)

        // The server's JSON for fan-1 is rewritten: the first name becomes "Changed" and one
        // timestamp string is replaced with a later one. A fetch that reaches the server now
        // returns different data from the first fetch.
        server.profiles["fan-1"] = server.profiles.getValue("fan-1")
            .replace("\"firstname\":\"Fan\"", "\"firstname\":\"Changed\"")
            .replace("2026-01-01T00:00:00Z", "2026-02-01T00:00:00Z")
        // Without the flag the second call returns "Fan", the value kept from the first fetch;
        // with isFromCache = true the call returns "Changed", so that call reached the server.
        assertEquals("Fan", getProfile.fetchProfile().getOrThrow().firstName)
        assertEquals("Changed", getProfile.fetchProfile(isFromCache = true).getOrThrow().firstName)
    }
}
