package players

import events.Event
import events.PlayedEvent
import events.Team
import language.Language

/**
 * A squad's fixtures from the club's fixtures server (FixturesRepository): played results and
 * upcoming matches, in the given language.
 */
interface DataSource {
    suspend fun fetch(team: Team, language: Language): Result<List<PlayedEvent>>

    suspend fun refresh(team: Team, language: Language): Result<List<Event>>
}
