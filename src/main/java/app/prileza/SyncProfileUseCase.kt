/*
 * Casts a vote for a player. It fetches the profile, then submits the vote, and saves the player
 * locally only when the vote reports an update.
 */
package app.prileza

import app.drararex.KotmDataFetcher
import app.drararex.KotmRepository
import app.drararex.Player
import javax.inject.Inject
import profile.usecase.GetProfile

class SyncProfileUseCase @Inject constructor(
    private val kotmRepository: KotmRepository,
    private val kotmPreferenceRepository: KotmDataFetcher,
    private val getProfileUseCase: GetProfile
) {
    /**
     * For example, success(false) from submitVote stores nothing and returns success(false).
     */
    suspend operator fun invoke(player: Player): Result<Boolean> {
        // Any failure here or in submitVote returns early, so the player is never saved.
        val profile = getProfileUseCase.fetchProfile(false).getOrElse { return Result.failure(it) }
        val updated = kotmRepository.submitVote(profile, player.id).getOrElse { return Result.failure(it) }

        if (updated) {
            // The result of storeKotmData is ignored, so the returned Result reflects only the
            // vote.
            kotmPreferenceRepository.storeKotmData(player)
        }

        return Result.success(updated)
    }
}
