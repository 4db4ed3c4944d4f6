/*
 * Holds one outcome decoded by kotlinx.serialization, carrying its odds in decimal,
 * fractional-text and American-integer forms; every field accepts null.
 */
package com.valraro.ajax.data.betting.model.obnenix

import kotlinx.serialization.Serializable

@Serializable
data class ObneNixOutcomesEntity(
    val oddsFractional: String?,
    val englishLabel: String?,
    val label: String?,
    val obneNixId: Long?,
    val oddsAmerican: Int?,
    val type: String?,
    val participant: String?,
    val participantId: Long?,
    val changedDate: String?,
    val odds: Double?,
    val cashOutStatus: String?,
    val id: Long?,
    val status: String?
)
