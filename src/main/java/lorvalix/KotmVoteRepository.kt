package lorvalix

import Lp.b_2
import app.drararex.Player
import com.valraro.ajax.data.lorvalix.error.KotmPlayerNotFoundException
import com.valraro.ajax.data.lorvalix.model.PlayerStorageEntity
import com.valraro.ajax.data.lorvalix.model.VoteStorageEntity
import datastore.getString
import datastore.putString
import logging.Logger
import s2.h_2
import v2.f_2
import v2.i_2

/**
 * Stores at most one vote, under a single key, so saving a vote for any campaign replaces the one
 * stored before.
 */
class KotmVoteRepository(
    private val dataStore: h_2<f_2>,
    private val json: b_2,
) {

    suspend fun getVotedPlayer(campaignId: String): Result<Player> {
        val voteStorageString =
            dataStore.getString(VotePrefKeys.VOTE_PREF_KEY) ?: return Result.failure(
                KotmPlayerNotFoundException(),
            )

        // A stored vote for another campaign and a missing vote both give
        // KotmPlayerNotFoundException. Unparseable data is logged and returned as its own
        // exception.
        return try {
            json.a()
            val vote = json.b(VoteStorageEntity.serializer(), voteStorageString)

            if (vote.campaignId == campaignId) {
                Result.success(
                    Player(
                        vote.player.id,
                        vote.player.name,
                        vote.player.number,
                        vote.player.imageUrl,
                    ),
                )
            } else {
                Result.failure(KotmPlayerNotFoundException())
            }
        } catch (e: Exception) {
            // Log the error and return failure
            Logger.errorLogger.logError(e)
            Result.failure(e)
        }
    }

    suspend fun hasVoted(campaignId: String): Boolean {
        val voteStorageString =
            dataStore.getString(VotePrefKeys.VOTE_PREF_KEY) ?: return false

        // Unreadable stored data counts as not voted, and unlike in getVotedPlayer it is not
        // logged.
        return try {
            json.a()
            val vote = json.b(VoteStorageEntity.serializer(), voteStorageString)
            vote.campaignId == campaignId
        } catch (e: Exception) {
            false
        }
    }

    suspend fun saveVote(campaignId: String, player: Player) {
        val vote = VoteStorageEntity(
            campaignId = campaignId,
            player = PlayerStorageEntity(player.id, player.name, player.number, player.imageUrl),
        )

        json.a()
        val voteStorageString = json.c(VoteStorageEntity.serializer(), vote)

        dataStore.putString(VotePrefKeys.VOTE_PREF_KEY, voteStorageString)
    }

    private companion object

    private object VotePrefKeys {
        val VOTE_PREF_KEY: f_2.a_2<String> = i_2.g("votePref")
    }
}
