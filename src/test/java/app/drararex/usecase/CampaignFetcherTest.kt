/*
 * Fetches config through CampaignFetcher from StandInServer and checks the mapped fields. It then
 * stops the server to show that a forced refresh falls back to the stored copy, and that the fetch
 * fails when nothing is stored. Each test gets a new server, started with the instance and closed
 * afterwards.
 */
package app.drararex.usecase

import dagger.hilt.android.testing.HiltAndroidRule
import dagger.hilt.android.testing.HiltAndroidTest
import dagger.hilt.android.testing.HiltTestApplication
import javax.inject.Inject
import kotlinx.coroutines.runBlocking
import language.Language
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.StandInServer

/** The app's config comes from the config server, is stored, and is served from the database when the server is down. */
@HiltAndroidTest
@Config(application = HiltTestApplication::class)
@RunWith(RobolectricTestRunner::class)
class CampaignFetcherTest {
    @get:Rule
    val hilt = HiltAndroidRule(this)

    @Inject
    lateinit var getConfig: CampaignFetcher

    private val server = StandInServer().start()

    /**
     * Runs after the server field's initialiser has started the server.
     */
    @Before
    fun inject() = hilt.inject()

    @After
    fun close() = server.close()

    @Test
    fun configComesFromTheServerMapped() = runBlocking {
        val config = getConfig.fetch().getOrThrow()

        assertEquals("https://home.club.example/", config.homeApiBaseUrl)
        assertTrue(config.isTicketLiveChatEnabled)
        // Locales keep the server's order, Dutch before English.
        assertEquals(listOf(Language.DUTCH, Language.ENGLISH), config.locales.map { it.languageType })
        assertEquals(listOf("https://pay.example/"), config.shopExternalPaymentUrls)
    }

    @Test
    fun storedConfigIsServedWhenTheServerIsDown() = runBlocking {
        // This first fetch is what stores the config that the fallback serves later.
        getConfig.fetch().getOrThrow()
        server.stop()

        // forceRefresh asks for the stopped server even though a copy exists, so a success here
        // can only come from the fallback.
        assertEquals("https://home.club.example/", getConfig.fetch(forceRefresh = true).getOrThrow().homeApiBaseUrl)
    }

    @Test
    fun noServerAndNothingStoredIsAFailure() = runBlocking {
        server.stop()

        // With no earlier fetch, the fallback has nothing to return, so the result is a failure.
        assertTrue(getConfig.fetch(forceRefresh = true).isFailure)
    }
}
