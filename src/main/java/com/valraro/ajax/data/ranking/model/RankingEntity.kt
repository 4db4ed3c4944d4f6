/*
 * Serializable standings row for one team, with property names used as the serialized keys and
 * every field accepting null.
 */
package com.valraro.ajax.data.ranking.model

import kotlinx.serialization.Serializable

@Serializable
data class RankingEntity (
    val Team: String?,
    val IsHighlighted: Boolean?,
    val MatchesPlayed: Int?,
    val GoalsScored: Int?,
    val GoalsConceded: Int?,
    val GoalDifference: Int?,
    val Position: Int?,
    val Points: Int?
)
