/*
 * Spectator record with nullable name, gender and email fields, serializable through
 * kotlinx.serialization.
 */
package com.valraro.ajax.data.ticket.model

import kotlinx.serialization.Serializable

@Serializable
data class InitialSpectatorEntity(
    val firstName: String?,
    val lastName: String?,
    val gender: String?,
    val email: String?
)
