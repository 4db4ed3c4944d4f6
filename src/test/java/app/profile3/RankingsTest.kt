/*
 * Runs the rankings lookup against a StandInServer created with each test instance and closed
 * after it, with the Hilt graph injected before each test. One test passes the women's squad
 * result through the display mapper and checks its single competition's name and rows in order;
 * the other stops the server first and expects a failed Result, not a thrown exception.
 */
package app.profile3

import dagger.hilt.android.testing.HiltAndroidRule
import dagger.hilt.android.testing.HiltAndroidTest
import dagger.hilt.android.testing.HiltTestApplication
import events.Team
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
import ranking3.TeamRankingsDisplayMapper
import standin.StandInServer

/** A squad's standings come from the config's standings URL for that squad, mapped into the tables the tab shows. */
@HiltAndroidTest
@Config(application = HiltTestApplication::class)
@RunWith(RobolectricTestRunner::class)
class RankingsTest {
    @get:Rule
    val hilt = HiltAndroidRule(this)

    @Inject
    lateinit var getRankings: ProfileUpdater

    @Inject
    lateinit var rankingsDisplayMapper: TeamRankingsDisplayMapper

    private val server = StandInServer().start()

    @Before
    fun inject() = hilt.inject()

    @After
    fun close() = server.close()

    @Test
    fun womenStandingsAreTheWomenTableByPosition() = runBlocking {
        // getOrThrow turns a failed lookup into an exception, so a server problem fails the test
        // here and never reaches the mapper.
        val display = rankingsDisplayMapper.mapRankings(getRankings.updateProfile(Team.AJAX_WOMEN).getOrThrow(), Team.AJAX_WOMEN)

        assertEquals("Vrouwen Eredivisie", display.competitions.single().competitionName)
        assertEquals(listOf("1" to "Twente", "2" to "Ajax Vrouwen"), display.competitions.single().rankings.map { it.rank to it.clubName })
    }

    @Test
    fun noConfigAndNoServerIsAFailure() = runBlocking {
        // Stopped before the lookup, so the request has no server to reach.
        server.stop()

        assertTrue(getRankings.updateProfile(Team.AJAX_1).isFailure)
    }
}
