/*
 * Serializable record of one engagement, where only type is required and decisionId, slotId and
 * variations default to null when not given.
 */
package com.valraro.ajax.data.weldevex.model.request.tracking

import kotlinx.serialization.Serializable

@Serializable
data class WeldeVexEngagementEntity(
    val type: String,
    val decisionId: String? = null,
    val slotId: String? = null,
    val variations: List<Int>? = null,
)
