package app.drararex.data

import app.drararex.Player
import lorvalix.KotmVoteRepository
import kotm.KotmDataFetcher
import kotm.KotmRepository

/**
 * A [KotmDataFetcher] that combines the current KOTM data with the votes kept in storage.
 */
class KotmRepositoryImpl(
    private val kotmRepository: KotmRepository,
    private val storageDataService: KotmVoteRepository,
) : KotmDataFetcher {

    /**
     * Loads the current KOTM data, then fetches the stored vote for its id.
     */
    override suspend fun loadKotmData(): Result<Any?> {
        // A failed load is returned as is, so no storage lookup runs without a campaign id.
        val kotmModel = kotmRepository.loadKotmData().getOrElse {
            return Result.failure(it)
        }

        return storageDataService.getVotedPlayer(id = kotmModel.id)
    }

    /**
     * Stores a KOTM vote for the current campaign.
     */
    override suspend fun storeKotmData(player: Player): Result<Boolean> {
        val kotmModel = kotmRepository.loadKotmData().getOrElse {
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
        val kotmModel = kotmRepository.loadKotmData().getOrElse {
            return Result.failure(it)
        }

        // The check is keyed by the current campaign id, so a vote from another campaign does not
        // count.
        return Result.success(
            storageDataService.hasVoted(campaignId = kotmModel.id),
        )
    }
}
