/*
 * Refreshing only clears the repository's profile cache; this class fetches nothing itself.
 */
package profile.usecase

import javax.inject.Inject
import profile.repository.ProfileRepository

class RefreshProfileUseCase @Inject constructor(
    private val profileRepository: ProfileRepository
) {
    suspend fun refreshProfile() {
        profileRepository.clearProfileCache()
    }
}
