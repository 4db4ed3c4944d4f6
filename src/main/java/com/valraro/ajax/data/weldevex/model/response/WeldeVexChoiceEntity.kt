/*
 * Serializable choice inside a campaign, with nullable id, name, type, variations and decision id.
 */
package com.valraro.ajax.data.weldevex.model.response

import kotlinx.serialization.Serializable

@Serializable
data class WeldeVexChoiceEntity(
    val id: Int?,
    val name: String?,
    val type: String?,
    val variations: List<WeldeVexVariationEntity?>?,
    val decisionId: String?
)
