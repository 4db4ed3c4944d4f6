/*
 * Serializable criterion record: two labels, a numeric id and an ordered string list, all
 * nullable.
 */
package com.valraro.ajax.data.betting.model.obnenix

import kotlinx.serialization.Serializable

@Serializable
data class ObneNixCriterionEntity(
    val englishLabel: String?,
    val id: Long?,
    val label: String?,
    val order: List<String>?
)
