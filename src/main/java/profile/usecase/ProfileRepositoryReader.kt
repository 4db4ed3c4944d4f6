package profile.usecase

import profile.repository.ProfileOptionsSource

class ProfileRepositoryReader(
    private val repository: ProfileOptionsSource,
) {
    /**
     * Calls read, whereas ProfileCacheReader goes through readCached.
     */
    suspend fun readFromRepository() = repository.read()
}
