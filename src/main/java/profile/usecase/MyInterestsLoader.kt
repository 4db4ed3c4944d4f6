package profile.usecase

import app.profile.mapper.ProfileMapper

class MyInterestsLoader(
    private val getProfile: GetProfile,
    private val getFavoritePlayerOptions: ProfileCacheReader,
    private val myInterestsMapper: ProfileMapper,
) {
    /**
     * Options are read only after the profile succeeds. Either failure becomes the result, with no
     * partial mapping.
     */
    suspend fun loadMyInterests() =
        getProfile.fetchProfile(isFromCache = false).fold(
            onSuccess = { profile ->
                getFavoritePlayerOptions.readFromCache().map { profileOptions ->
                    myInterestsMapper.mapProfile(
                        profile = profile,
                        profileOptions = profileOptions,
                    )
                }
            },
            onFailure = { Result.failure(it) },
        )
}
