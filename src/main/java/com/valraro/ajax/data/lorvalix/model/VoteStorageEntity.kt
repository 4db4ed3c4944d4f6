/*
 * Serializable pairing of a campaign id with a nested player record.
 */
package com.valraro.ajax.data.lorvalix.model

import kotlinx.serialization.Serializable

@Serializable
data class VoteStorageEntity(
    val campaignId: String,
    val player: PlayerStorageEntity
)
