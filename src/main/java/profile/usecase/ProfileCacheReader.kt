package profile.usecase

import profile.repository.ProfileOptionsSource

class ProfileCacheReader(
    private val repository: ProfileOptionsSource,
) {
    /**
     * Uses readCached rather than read on the same source.
     */
    suspend fun readFromCache() = repository.readCached()
}
