package profile.usecase

import profile.ProfileStorageRepository
import javax.inject.Inject

class ProfileStorageSyncUseCase @Inject constructor(
    private val getProfile: GetProfile,
    private val profileStorageRepository: ProfileStorageRepository
) {
    /**
     * Both paths that clear storage report success.
     */
    suspend fun syncProfileStorage(clearStorage: Boolean): Result<Unit> {
        // With clearStorage set, storage is cleared without fetching the profile.
        if (clearStorage) {
            return Result.success(profileStorageRepository.clearStorage())
        }

        // Falls back to the storage repository when the profile cannot be loaded
        val profile = getProfile.fetchProfile().getOrElse {
            return Result.success(profileStorageRepository.clearStorage())
        }

        return Result.success(profileStorageRepository.saveVerificationState(profile.userVerificationState))
    }
}
