/*
 * Fetches a team's fixtures from the data source in the language stored in the user's profile,
 * returning whatever the fetch returns.
 */
package events2

import events.Team
import players.DataSource
import profile.ProfileStorageRepository
import javax.inject.Inject

class GetFixturesUseCase @Inject constructor(
    private val fixturesRepository: DataSource,
    private val profileStorageRepository: ProfileStorageRepository,
) {
    suspend fun getFixtures(team: Team) = fixturesRepository.fetch(
        team = team,
        language = profileStorageRepository.getLanguage()
    )
}
