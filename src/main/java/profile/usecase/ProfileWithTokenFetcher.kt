/*
 * Obtains a bearer token and asks the repository whether the profile can be deleted; a token
 * failure is returned without contacting the repository.
 */
package profile.usecase

import auth3.BearerTokenProvider
import profile.repository.ProfileRepository
import javax.inject.Inject

class ProfileWithTokenFetcher @Inject constructor(
    private val profileRepository: ProfileRepository,
    private val getMsalTokenWithBearerPrefix: BearerTokenProvider,
) {
    suspend fun fetchProfileWithToken(): Result<Boolean> {
        val token = getMsalTokenWithBearerPrefix.getBearerToken().getOrElse { return Result.failure(it) }
        return profileRepository.canDeleteProfile(token)
    }
}
