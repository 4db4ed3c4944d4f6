package app.profile

import app.cache.SuspendCache
import profile.Profile

class ProfileCache(
    private val cache: SuspendCache,
) {

    companion object {
        /**
         * Shared by save, get and clear, so only one profile is kept under it.
         */
        private const val PROFILE_CACHE_KEY = "profile"
    }

    suspend fun saveProfile(profile: Profile) {
        cache.put(PROFILE_CACHE_KEY, profile)
    }

    suspend fun getProfile(): Profile? {
        return cache.get(PROFILE_CACHE_KEY)
    }

    suspend fun clearProfile() {
        cache.remove(PROFILE_CACHE_KEY)
    }
}
