/*
 * Keeps a single Profile in the shared SuspendCache under one fixed key, so saving overwrites it
 * and clearing removes it.
 */
package app.profile

import app.cache.SuspendCache
import profile.Profile
import javax.inject.Inject

class ProfileCache @Inject constructor(
    private val cache: SuspendCache,
) {

    companion object {
        private const val PROFILE_CACHE_KEY = "profile"
    }

    suspend fun saveProfile(profile: Profile) {
        cache[PROFILE_CACHE_KEY] = profile
    }

    suspend fun getProfile(): Profile? {
        // The nullable cast yields null when nothing is stored under the key.
        return cache[PROFILE_CACHE_KEY] as Profile?
    }

    suspend fun clearProfile() {
        cache.remove(PROFILE_CACHE_KEY)
    }
}
