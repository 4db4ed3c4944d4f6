/*
 * Serializable competition with a nullable name and a nullable team ranking list that may hold
 * null entries.
 */
package com.valraro.ajax.data.ranking.model

import kotlinx.serialization.Serializable

@Serializable
data class CompetitionEntity (
    val Competition: String?,
    val Teams: List<RankingEntity?>?
)
