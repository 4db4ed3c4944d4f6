/*
 * Fetches the profile, passing forceRefresh through, and maps it to main details; a fetch failure
 * is returned unchanged.
 */
package profile.usecase

import app.profile.mapper.BasicProfileMapper
import javax.inject.Inject
import profile.ProfileMainDetails

class ProfileMainDetailsUseCase @Inject constructor(
    private val getProfile: GetProfile,
    private val profileMainDetailsMapper: BasicProfileMapper
) {
    suspend fun getMainDetails(forceRefresh: Boolean): Result<ProfileMainDetails> {
        val profile = getProfile.fetchProfile(forceRefresh).getOrElse {
            return Result.failure(it)
        }
        return Result.success(profileMainDetailsMapper.mapBasicProfile(profile))
    }
}
