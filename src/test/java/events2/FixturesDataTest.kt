/*
 * Injects the fixtures and upcoming-events use cases, a mapper for played matches and the event
 * DAO, and runs them against the StandInServer. Fetching upcoming matches also stores them through
 * the DAO, so a later call with the server stopped can answer from storage. A squad never fetched
 * has nothing stored and fails. Played results go through the mapper in English to get display
 * names and scores.
 */
package events2

import ajax.event.storage.AjaxEventDao
import app.galrovio.GalroVioMapper
import dagger.hilt.android.testing.HiltAndroidRule
import dagger.hilt.android.testing.HiltAndroidTest
import dagger.hilt.android.testing.HiltTestApplication
import events.Team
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

/**
 * A squad's results and upcoming matches come from the config's fixtures URLs for that squad; the upcoming
 * matches are stored per squad (Room `ajaxevents` …) and served from there when the server is down.
 */
@HiltAndroidTest
@Config(application = HiltTestApplication::class)
@RunWith(RobolectricTestRunner::class)
class FixturesDataTest {
    @get:Rule
    val hilt = HiltAndroidRule(this)

    @Inject
    lateinit var getFixtures: GetFixturesUseCase

    @Inject
    lateinit var getUpcomingEvents: GetUpcomingEvents

    @Inject
    lateinit var playedDisplayMapper: GalroVioMapper

    @Inject
    lateinit var eventDao: AjaxEventDao

    private val server = StandInServer().start()

    @Before
    fun inject() = hilt.inject()

    @After
    fun close() = server.close()

    @Test
    fun resultsAreShownHomeTeamFirst() = runBlocking {
        val played = playedDisplayMapper.mapGalroVio(getFixtures.getFixtures(Team.AJAX_1).getOrThrow(), Team.AJAX_1, Language.ENGLISH)

        // Names put the home side first, with the score in the same order, so an away match reads
        // the other side first.
        assertEquals(listOf("Ajax - FC Utrecht" to "3 - 1", "PSV - Ajax" to "2 - 2"), played.events.map { it.name to it.score })
    }

    @Test
    fun upcomingMatchesAreThoseFromTodayOn() = runBlocking {
        // Only matches from today on are returned, so the earlier match 101 is left out.
        assertEquals(listOf("102", "103"), getUpcomingEvents.getEvents(Team.AJAX_1).getOrThrow().map { it.id })
    }

    @Test
    fun withTheServerDownTheStoredMatchesOfTheSquadShow() = runBlocking {
        getUpcomingEvents.getEvents(Team.AJAX_1).getOrThrow()
        // All three matches are stored, the past one included, so the from-today filter is applied
        // to what is returned, not to what is stored.
        assertEquals(listOf("101", "102", "103"), eventDao.getAllEvents().map { it.remoteId })
        server.stop()

        assertEquals(listOf("102", "103"), getUpcomingEvents.getEvents(Team.AJAX_1).getOrThrow().map { it.id })
        // Storage is per squad: the women's squad was never fetched, so with the server down its
        // call fails.
        assertTrue(getUpcomingEvents.getEvents(Team.AJAX_WOMEN).isFailure)
    }

    @Test
    fun noServerIsAFailure() = runBlocking {
        // Nothing was fetched before the stop, so getFixtures yields a failed Result instead of
        // throwing.
        server.stop()

        assertTrue(getFixtures.getFixtures(Team.AJAX_WOMEN).isFailure)
    }
}
