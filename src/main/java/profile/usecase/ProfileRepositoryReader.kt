package profile.usecase

import javax.inject.Inject
import profile.repository.ProfileOptionsSource

class ProfileRepositoryReader @Inject constructor(
    private val repository: ProfileOptionsSource,
) {
    /**
     * The country options; ProfileCacheReader reads the player options of the same source.
     */
    suspend fun readFromRepository() = repository.getCountryOptions()
}
