/*
 * Holds one event decoded by kotlinx.serialization; every property is nullable, so JSON nulls
 * decode without error.
 */
package com.valraro.ajax.data.betting.model.events

import kotlinx.serialization.Serializable

/**
 * No property has a default, so with default Json settings a missing key fails decoding even
 * though null is accepted.
 */
@Serializable
data class KindredEventEntity(
    val id: Long?,
    val englishName: String?,
    val groupId: Long?,
    val homeName: String?,
    val groupSortOrder: Long?,
    val state: String?,
    val group: String?,
    val start: String?,
    val nonLiveBoCount: Int?,
    val tags: List<String>?,
    val awayName: String?,
    val name: String?,
    val sport: String?
)
