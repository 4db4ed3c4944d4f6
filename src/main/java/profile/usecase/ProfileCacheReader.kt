package profile.usecase

import javax.inject.Inject
import profile.repository.ProfileOptionsSource

class ProfileCacheReader @Inject constructor(
    private val repository: ProfileOptionsSource,
) {
    /**
     * The player options; ProfileRepositoryReader reads the country options of the same source.
     */
    suspend fun readFromCache() = repository.getPlayerOptions()
}
