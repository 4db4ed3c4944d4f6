/*
 * Keeps a single vote, a campaign id plus the chosen player, as JSON in private SharedPreferences.
 * saveVote maps a KotmPlayer into PlayerEntity and writes it, while getVotedPlayer and hasVoted
 * read the same key back and match it against the campaign they are asked about. Only one vote is
 * kept at a time, so each save replaces the previous one.
 */
package com.valraro.ajax.data.lorvalix.service

import logging.Logger
import android.content.Context
import android.content.SharedPreferences
import com.valraro.ajax.data.lorvalix.error.KotmPlayerNotFoundException
import kotm.KotmPlayer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

class LorvaLixStorageDataService(
    context: Context,
    private val json: Json,
) {
    /**
     * Holds at most one entry, stored under VOTE_PREFERENCE_KEY.
     */
    private val preferences = context.getSharedPreferences("AjaxLorvaLixStorage", Context.MODE_PRIVATE)

    fun getVotedPlayer(campaignId: String): Result<KotmPlayer> {
        val entityJson = preferences.getString(VOTE_PREFERENCE_KEY, null)
        if (entityJson != null) {
            return try {
                val entity: VoteEntity = json.decodeFromString(entityJson)
                // A stored vote for a different campaign is treated the same as having no vote at
                // all.
                if (entity.campaignId == campaignId) {
                    val player = entity.player.run {
                        KotmPlayer(
                            id = id,
                            name = name,
                            number = number,
                            imageUrl = imageUrl,
                        )
                    }
                    Result.success(player)
                } else {
                    Result.failure(KotmPlayerNotFoundException())
                }
            } catch (e: Exception) {
                // Decoding errors are logged and returned as the failure cause, whereas hasVoted
                // turns them into false without logging.
                Logger.log.error(e)
                Result.failure(e)
            }
        } else {
            return Result.failure(KotmPlayerNotFoundException())
        }
    }

    fun hasVoted(campaignId: String): Boolean {
        val entityJson = preferences.getString(VOTE_PREFERENCE_KEY, null)
        return try {
            entityJson?.let { jsonEntity ->
                val entity: VoteEntity = json.decodeFromString(jsonEntity)
                // For example, a stored campaignId "a" checked with "b" gives false, and so does a
                // missing entry or one that cannot be decoded.
                entity.campaignId == campaignId
            } ?: false
        } catch (e: Exception) {
            false
        }
    }

    fun saveVote(campaignId: String, player: KotmPlayer) {
        val entity = VoteEntity(
            campaignId = campaignId,
            player = player.run {
                PlayerEntity(
                    id = id,
                    name = name,
                    number = number,
                    imageUrl = imageUrl,
                )
            }
        )

        // This overwrites any earlier vote, even one for another campaign.
        editPreference {
            putString(
                VOTE_PREFERENCE_KEY,
                json.encodeToString(entity)
            )
        }
    }

    private fun editPreference(block: SharedPreferences.Editor.() -> Unit) {
        val editor = preferences.edit()
        editor.block()
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read right after a save already sees the new vote.
        editor.apply()
    }

    /**
     * These fields define the stored JSON, so renaming or adding fields can make entries that are
     * already saved fail to decode.
     */
    @Serializable
    private data class VoteEntity(
        val campaignId: String,
        val player: PlayerEntity,
    )

    @Serializable
    private data class PlayerEntity(
        val id: String,
        val name: String,
        val number: String,
        val imageUrl: String,
    )

    private companion object {
        const val VOTE_PREFERENCE_KEY = "votePref"
    }
}
