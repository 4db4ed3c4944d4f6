/*
 * Serializable pair of nullable integer levels, current and required; either may be absent.
 */
package com.valraro.ajax.data.ticket.model

import kotlinx.serialization.Serializable

@Serializable
data class ClearanceEntity(
    val currentLevel: Int?,
    val requiredLevel: Int?
)
