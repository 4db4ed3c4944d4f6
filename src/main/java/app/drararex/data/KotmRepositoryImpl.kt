package app.drararex.data

import app.drararex.KotmDataFetcher
import app.drararex.KotmRepository
import app.drararex.Player
import javax.inject.Inject
import lorvalix.KotmVoteRepository

/**
 * A [KotmDataFetcher] that combines the current KOTM data with the votes kept in storage.
 */
class KotmRepositoryImpl @Inject constructor(
    private val kotmRepository: KotmRepository,
    private val storageDataService: KotmVoteRepository,
) : KotmDataFetcher {

    /**
     * Loads the current KOTM data, then fetches the stored vote for its id.
     */
    override suspend fun loadKotmData(): Result<Player> {
        // A failed load is returned as is, so no storage lookup runs without a campaign id.
        val kotmModel = kotmRepository.getCampaignId().getOrElse {
            return Result.failure(it)
        }

        return storageDataService.getVotedPlayer(campaignId = kotmModel.id)
    }

    /**
     * Stores a KOTM vote for the current campaign.
     */
    override suspend fun storeKotmData(player: Player): Result<Boolean> {
        val kotmModel = kotmRepository.getCampaignId().getOrElse {
            return Result.failure(it)
        }

        // The outcome of saveVote is not checked; success(true) follows whenever the campaign
        // loads.
        storageDataService.saveVote(campaignId = kotmModel.id, player = player)
        return Result.success(true)
    }

    /**
     * Checks whether a KOTM vote has already been cast for the current campaign.
     */
    override suspend fun removeKotmData(): Result<Boolean> {
        val kotmModel = kotmRepository.getCampaignId().getOrElse {
            return Result.failure(it)
        }

        // The check is keyed by the current campaign id, so a vote from another campaign does not
        // count.
        return Result.success(
            storageDataService.hasVoted(campaignId = kotmModel.id),
        )
    }
}
