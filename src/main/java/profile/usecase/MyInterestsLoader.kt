/*
 * Builds the interests data by passing the profile, cache allowed, and the cached player options
 * to ProfileMapper; a failure in either step becomes the returned failure.
 */
package profile.usecase

import javax.inject.Inject
import app.profile.mapper.ProfileMapper

class MyInterestsLoader @Inject constructor(
    private val getProfile: GetProfile,
    private val getFavoritePlayerOptions: ProfileCacheReader,
    private val myInterestsMapper: ProfileMapper,
) {
    /**
     * Player options are read only after the profile succeeds.
     */
    suspend fun loadMyInterests() =
        getProfile.fetchProfile(isFromCache = false).fold(
            onSuccess = { profile ->
                getFavoritePlayerOptions.readFromCache().map { profileOptions ->
                    myInterestsMapper.mapProfile(
                        profile = profile,
                        allPlayers = profileOptions,
                    )
                }
            },
            onFailure = { Result.failure(it) },
        )
}
