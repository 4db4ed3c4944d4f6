package app.ticket.mapper

import app.ticket2.CompetitionType
import org.junit.Assert.assertEquals
import org.junit.Test

/** A ticket's competition name gives its type; a specific name wins over a general one that it contains. */
class CompetitionTypeMapperTest {
    private val mapper = CompetitionTypeMapper()

    @Test
    fun theConferenceLeagueIsNotTakenForTheEuropaLeague() {
        assertEquals(CompetitionType.CONFERENCE_LEAUGUE, mapper.toCompetitionType("UEFA Europa Conference League"))
        assertEquals(CompetitionType.EU_LEAGUE, mapper.toCompetitionType("UEFA Europa League"))
    }
}
