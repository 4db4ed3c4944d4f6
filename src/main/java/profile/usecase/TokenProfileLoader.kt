package profile.usecase

import auth3.BearerTokenProvider
import profile.repository.ProfileRepository
import javax.inject.Inject

class TokenProfileLoader @Inject constructor(
    private val profileRepository: ProfileRepository,
    private val getMsalTokenWithBearerPrefix: BearerTokenProvider,
) {
    suspend fun loadProfileWithToken(): Result<Unit> {
        // A token failure short-circuits, so deleteProfile runs only with a bearer token.
        val token = getMsalTokenWithBearerPrefix.getBearerToken().getOrElse { return Result.failure(it) }
        return profileRepository.deleteProfile(token)
    }
}
