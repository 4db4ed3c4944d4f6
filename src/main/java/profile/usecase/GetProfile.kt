/*
 * Returns the user's profile, preferring the repository's cached copy and otherwise loading it
 * with a bearer token that the caller passes or that BearerTokenProvider obtains.
 */
package profile.usecase

import auth3.BearerTokenProvider
import profile.Profile
import profile.repository.ProfileRepository
import javax.inject.Inject

class GetProfile @Inject constructor(
    private val repository: ProfileRepository,
    private val getTokenWithBearerPrefix: BearerTokenProvider,
) {
    // The cached profile is only consulted when isFromCache is false.
    suspend fun fetchProfile(
        isFromCache: Boolean = false,
        token: String? = null,
    ): Result<Profile> {
        // Passing isFromCache = true skips the cache, so the call goes to the token path.
        if (!isFromCache) {
            val cachedResult = repository.getCachedProfile()
            if (cachedResult != null) {
                return Result.success(cachedResult)
            }
        }

        // A provider failure is returned unchanged, so getProfile never runs without a token.
        val newToken = token ?: getTokenWithBearerPrefix.getBearerToken().getOrElse { return Result.failure(it) }

        return repository.getProfile(newToken)
    }
}
