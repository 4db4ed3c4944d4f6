/*
 * Edits the StandInServer's config or profile text, then injects, signs a fan in and calls the
 * betting use cases. The first test turns betting on by replacing the config's JSON flag and maps
 * the result with UpcomingEventListMapper: item 0 must be a hero with odds and a deep link, and
 * item 1 a plain item without odds. The second test moves the fan's birth date to one day short of
 * eighteen years and expects IsUserBelowLegalBettingAge to report true.
 */
package events2

import app.auth.store.AuthTokenStore
import app.upcoming.UpcomingEventListMapper
import com.valraro.ajax.AndroidKeyStoreStandIn
import dagger.hilt.android.testing.HiltAndroidRule
import dagger.hilt.android.testing.HiltAndroidTest
import dagger.hilt.android.testing.HiltTestApplication
import events.Team
import java.time.LocalDate
import java.time.ZoneId
import javax.inject.Inject
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import profile.usecase.IsUserBelowLegalBettingAge
import standin.StandInServer
import upcoming.bet.UpcomingBetHeroItemDisplay
import upcoming.bet.UpcomingBetItemDisplay
import com.valraro.ajax.signInFan

/**
 * With betting on in the config, an adult fan with betting ads on gets the betting partner's main offers
 * paired with the squad's upcoming matches; the first match, having odds, is the hero, a match without odds is plain.
 */
@HiltAndroidTest
@Config(application = HiltTestApplication::class)
@RunWith(RobolectricTestRunner::class)
class UpcomingBetEventsTest {
    @get:Rule
    val hilt = HiltAndroidRule(this)

    private val server = StandInServer().start()

    @Inject
    lateinit var getUpcomingBetEvents: GetUpcomingBetEvents

    @Inject
    lateinit var listMapper: UpcomingEventListMapper

    @Inject
    lateinit var store: AuthTokenStore

    @Inject
    lateinit var belowLegalAge: IsUserBelowLegalBettingAge

    @After
    fun close() = server.close()

    @Test
    fun oddsPairWithTheirMatchAndTheFirstIsTheHero() = runBlocking {
        // A plain text replace: if the config lacks that exact substring, it is left as it was,
        // betting stays off and the casts below fail.
        server.config = server.config.replace(
            "\"bettingEnabled\": false",
            "\"bettingEnabled\": true, \"bettingAjaxParticipantId\": \"1000101\", \"bettingSiteQueryParam\": \"ubnl\", " +
                "\"bettingDeeplinkUrl\": \"https://bet.example/?site=ubnl\"",
        )
        // Injection and sign-in follow the edit, so every request made from here on gets the
        // edited config.
        AndroidKeyStoreStandIn.install()
        hilt.inject()
        signInFan(store)

        val items = listMapper.mapBets(getUpcomingBetEvents.getUpcomingBetEvents(Team.AJAX_1).getOrThrow())

        val hero = items[0] as UpcomingBetHeroItemDisplay
        assertEquals("102", hero.eventId)
        // The odds come as strings with two decimals, in home, draw, away order.
        assertEquals(listOf("3.10", "3.60", "2.15"), listOf(hero.oddsHome.value, hero.oddsDraw.value, hero.oddsAway.value))
        // The target is appended with & because the configured URL already carries a query.
        assertEquals("https://bet.example/?site=ubnl&unibetTarget=betting/sports/event/9001", hero.deeplinkUrl)
        assertFalse((items[1] as UpcomingBetItemDisplay).showOdds)
    }

    /** A fan one day short of the config's legal age (18) is below it. */
    @Test
    fun aFanOneDayShortOfTheLegalAgeIsBelowIt() = runBlocking {
        AndroidKeyStoreStandIn.install()
        hilt.inject()
        signInFan(store)
        // Dated in the Amsterdam zone so that the boundary follows that calendar day. Eighteen
        // years back plus one day means the fan turns eighteen tomorrow, so the fan is still below
        // the age.
        val dayAfterEighteenYearsAgo = LocalDate.now(ZoneId.of("Europe/Amsterdam")).minusYears(18).plusDays(1)
        // Replaces the birth date inside the stored profile text; a profile without that exact
        // date would stay unchanged.
        server.profiles["fan-1"] = server.profiles.getValue("fan-1").replace("1990-04-07", dayAfterEighteenYearsAgo.toString())

        assertTrue(belowLegalAge.isBelowMinimumAge().getOrThrow())
    }
}
