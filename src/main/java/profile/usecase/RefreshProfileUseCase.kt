package profile.usecase

import profile.repository.ProfileRepository

class RefreshProfileUseCase(
    private val profileRepository: ProfileRepository
) {
    /**
     * Nothing is reported back; only an exception from refresh reaches the caller.
     */
    suspend fun refreshProfile() {
        profileRepository.refresh()
    }
}
