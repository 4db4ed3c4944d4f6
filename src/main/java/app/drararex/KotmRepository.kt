package app.drararex

import profile.Profile

/**
 * The KOTM campaign of the home API and the vote at Leadfamly.
 */
interface KotmRepository {
    suspend fun getCampaignId(): Result<KotmCampaignId>

    suspend fun submitVote(profile: Profile, answer: String): Result<Boolean>

    suspend fun canVote(): Result<Boolean>

    suspend fun getCampaignInfo(): Result<List<Player>>
}
