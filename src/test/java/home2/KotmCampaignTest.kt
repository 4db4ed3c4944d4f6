/*
 * Injects HomeRepository and fetches from the StandInServer, first the current campaign id and
 * then the campaign for that id. The campaign is compared whole through data-class equality, so
 * every player and form field must match in order. An id the server does not know must give a
 * failed Result.
 */
package home2

import app.drararex.KotmCampaign
import app.drararex.KotmCampaignId
import app.drararex.Player
import app.ticket2.DateTimeValue
import dagger.hilt.android.testing.HiltAndroidRule
import dagger.hilt.android.testing.HiltAndroidTest
import dagger.hilt.android.testing.HiltTestApplication
import javax.inject.Inject
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import repository.HomeRepository
import standin.StandInServer

/** The KOTM campaign id and the campaign come from the home API, mapped to players and required form fields. */
@HiltAndroidTest
@Config(application = HiltTestApplication::class)
@RunWith(RobolectricTestRunner::class)
class KotmCampaignTest {
    @get:Rule
    val hilt = HiltAndroidRule(this)

    @Inject
    lateinit var homeRepository: HomeRepository

    private val server = StandInServer().start()

    @Before
    fun inject() = hilt.inject()

    @After
    fun close() = server.close()

    @Test
    fun currentCampaignWithItsPlayersAndRequiredFields() = runBlocking {
        // The id call comes first because the campaign call takes its id field.
        val id = homeRepository.fetchKotmCampaignId().getOrThrow()
        assertEquals(KotmCampaignId("kotm-2026-01", true), id)

        // a player without an image is left out; the description's text becomes the number after "#"
        assertEquals(
            KotmCampaign(
                active = true,
                players = listOf(
                    Player("p10", "A. Forward", "#10", "https://www.club.example/img/p10.jpg"),
                    Player("p4", "B. Defender", "#4", "https://www.club.example/img/p4.jpg"),
                ),
                formFields = listOf(DateTimeValue("email", "email"), DateTimeValue("text", "fullname")),
            ),
            homeRepository.fetchKotmCampaign(id.id).getOrThrow(),
        )
    }

    @Test
    fun unknownCampaignIsAFailure() = runBlocking {
        // An unknown id is reported as a failed Result rather than thrown, so isFailure can be
        // checked directly.
        assertTrue(homeRepository.fetchKotmCampaign("no-such-campaign").isFailure)
    }
}
