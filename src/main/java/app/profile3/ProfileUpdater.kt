package app.profile3

import events.Team
import app.league.Rankings
import profile.ProfileRepository
import javax.inject.Inject
import profile.ProfileStorageRepository

class ProfileUpdater @Inject constructor(private val repository: ProfileRepository,
                     private val profileStorageRepository: ProfileStorageRepository) {

    /**
     * Reads the stored language on every call and fetches the team's rankings in it.
     */
    suspend fun updateProfile(team: Team): Result<Rankings> {
        val lang = profileStorageRepository.getLanguage()
        return repository.fetchRankings(
            team = team,
            language = lang
        )
    }
}
