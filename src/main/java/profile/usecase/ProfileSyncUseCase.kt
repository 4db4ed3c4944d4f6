/*
 * Merges a submitted interests form into the current profile and saves it. One bearer token serves
 * both the profile fetch and the update; failing to get the token or the profile returns early
 * without saving or refreshing the cache.
 */
package profile.usecase

import javax.inject.Inject
import app.forms.MyInterestsForm
import app.profile.update.ProfileFormMerger
import auth3.BearerTokenProvider
import profile.repository.ProfileRepository

class ProfileSyncUseCase @Inject constructor(
   private val repository: ProfileRepository,
   private val getProfile: GetProfile,
   private val resetProfileCache: RefreshProfileUseCase,
 private val profileInterestsTransformer: ProfileFormMerger,
   private val getMsalTokenWithBearerPrefix: BearerTokenProvider
) {

    suspend fun execute(
        form: MyInterestsForm
    ): Result<Unit> {
        val token  = getMsalTokenWithBearerPrefix.getBearerToken().getOrElse { return Result.failure(it) }
        val dto = getProfile.fetchProfile(false, token = token).getOrElse { return Result.failure(it) }
        // The cache is reset after the save, so it is cleared whether the save succeeds or fails.
        val mergedDto = profileInterestsTransformer.merge(dto, form)
        val result = repository.updateInterests(token, mergedDto)
        resetProfileCache.refreshProfile()
        // The update's own result is returned, so a failed save still reaches the caller after the
        // refresh.
        return result
    }
}
