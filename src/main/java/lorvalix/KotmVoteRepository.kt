/*
 * Stores a vote as a JSON string in a preferences DataStore under one key, holding a campaign id
 * and a copy of the player's fields. saveVote builds and encodes that entity and writes it under
 * the same key that both readers use, so each read sees only the vote saved under that key.
 * getVotedPlayer and hasVoted decode the stored string and count it as a vote only when its
 * campaign id equals the one asked for.
 */
package lorvalix

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import app.drararex.Player
import com.valraro.ajax.data.lorvalix.error.KotmPlayerNotFoundException
import com.valraro.ajax.data.lorvalix.model.PlayerStorageEntity
import com.valraro.ajax.data.lorvalix.model.VoteStorageEntity
import datastore.getValue
import datastore.setValue
import kotlinx.serialization.json.Json
import logging.Logger

class KotmVoteRepository(
    private val dataStore: DataStore<Preferences>,
    private val json: Json,
) {

    /**
     * No stored string, or a vote for another campaign, gives a KotmPlayerNotFoundException
     * failure. A decoding error is logged and returned as the failure instead of being thrown.
     */
    suspend fun getVotedPlayer(campaignId: String): Result<Player> {
        val voteStorageString =
            dataStore.getValue(VotePrefKeys.VOTE_PREF_KEY) ?: return Result.failure(
                KotmPlayerNotFoundException(),
            )

        return try {
            val vote = json.decodeFromString(VoteStorageEntity.serializer(), voteStorageString)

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

    /**
     * Unlike getVotedPlayer, a string that fails to decode gives false and is not logged.
     */
    suspend fun hasVoted(campaignId: String): Boolean {
        val voteStorageString =
            dataStore.getValue(VotePrefKeys.VOTE_PREF_KEY) ?: return false

        return try {
            val vote = json.decodeFromString(VoteStorageEntity.serializer(), voteStorageString)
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

        val voteStorageString = json.encodeToString(VoteStorageEntity.serializer(), vote)

        dataStore.setValue(VotePrefKeys.VOTE_PREF_KEY, voteStorageString)
    }

    private companion object

    private object VotePrefKeys {
        val VOTE_PREF_KEY: Preferences.Key<String> = stringPreferencesKey("votePref")
    }
}
