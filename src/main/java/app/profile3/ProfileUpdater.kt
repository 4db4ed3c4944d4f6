package app.profile3

import events.Team
import profile.repository.ProfileRepository
import profile.ProfileStorageRepository

class ProfileUpdater(private val repository: ProfileRepository,
                     private val profileStorageRepository: ProfileStorageRepository) {

    /**
     * Reads the stored language on every call and sends it with the update. A null team is passed
     * on as is.
     */
    suspend fun updateProfile(team: Team?): Result<Any?> {
        val lang = profileStorageRepository.getLanguage()
        return repository.update(
            team = team,
            lang = lang
        )
    }
}
