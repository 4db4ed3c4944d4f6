package profile.usecase

import profile.CaseStatus
import profile.ProfileStorageRepository
import javax.inject.Inject

class ProfileStorageSyncUseCase @Inject constructor(
    private val getProfile: GetProfile,
    private val profileStorageRepository: ProfileStorageRepository
) {
    /**
     * Both paths that clear storage report success with no status; a sync reports the stored status.
     */
    suspend fun syncProfileStorage(clearStorage: Boolean): Result<CaseStatus?> {
        // With clearStorage set, storage is cleared without fetching the profile.
        if (clearStorage) {
            return Result.success(profileStorageRepository.clearStorage()).map { null }
        }

        // Falls back to the storage repository when the profile cannot be loaded
        val profile = getProfile.fetchProfile().getOrElse {
            return Result.success(profileStorageRepository.clearStorage()).map { null }
        }

        return Result.success(profileStorageRepository.saveVerificationState(profile.userVerificationState))
            .map { profile.userVerificationState }
    }
}
