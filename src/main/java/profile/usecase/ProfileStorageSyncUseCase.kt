package profile.usecase

import profile.repository.ProfileStorageRepository

class ProfileStorageSyncUseCase(
    private val getProfile: GetProfile,
    private val profileStorageRepository: ProfileStorageRepository
) {
    /**
     * Both paths that clear storage report success.
     */
    suspend fun syncProfileStorage(clearStorage: Boolean): Result<Unit> {
        // With clearStorage set, storage is cleared without fetching the profile.
        if (clearStorage) {
            return Result.success(profileStorageRepository.clear())
        }

        // Falls back to the storage repository when the profile cannot be loaded
        val profile = getProfile.fetchProfile().getOrElse {
            return Result.success(profileStorageRepository.clear())
        }

        return Result.success(profile.userVerificationState)
    }
}
