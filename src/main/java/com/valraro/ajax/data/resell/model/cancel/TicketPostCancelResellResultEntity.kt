/*
 * Serializable per-ticket result whose ticket ID, status and message all accept null values.
 */
package com.valraro.ajax.data.resell.model.cancel

import kotlinx.serialization.Serializable

@Serializable
data class TicketPostCancelResellResultEntity(
    val ticketId: Long?,
    val status: String?,
    val message: String?
)
