/*
 * Serializable record tying an event id to a nested criterion, outcome list and type entity, plus
 * tags and two status strings, all nullable.
 */
package com.valraro.ajax.data.betting.model.obnenix

import kotlinx.serialization.Serializable

@Serializable
data class ObneNixEntity(
    val eventId: Long?,
    val criterion: ObneNixCriterionEntity?,
    val tags: List<String>?,
    val outcomes: List<ObneNixOutcomesEntity>?,
    val cashOutStatus: String?,
    val closed: String?,
    val obneNixType: ObneNixTypeEntity?,
    val id: Long?
)
