/*
 * Refreshes a team's events from the data source in the profile language, then drops every event
 * dated before today by the injected clock.
 */
package events2

import datetime.AmsterdamClock
import events.Event
import events.Team
import players.DataSource
import profile.ProfileStorageRepository
import javax.inject.Inject

class GetUpcomingEvents @Inject constructor(
    private val repository: DataSource,
    private val profileStorageRepository: ProfileStorageRepository,
    private val currentTimeProvider: AmsterdamClock
) {

    suspend fun getEvents(team: Team): Result<List<Event>> {
        val language = profileStorageRepository.getLanguage()
        // A refresh failure returns at once as a failed Result, with no filtering.
        val fixtures = repository.refresh(team, language).getOrElse { return Result.failure(it) }
        // Keep only events dated today or later
        return Result.success(fixtures.filter { currentTimeProvider.today <= it.date.toLocalDate() })
    }
}
