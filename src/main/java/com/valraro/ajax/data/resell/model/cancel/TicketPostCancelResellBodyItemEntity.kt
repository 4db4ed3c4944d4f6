/*
 * Serializable body item that carries a single ticket ID as a Long.
 */
package com.valraro.ajax.data.resell.model.cancel

import kotlinx.serialization.Serializable

@Serializable
data class TicketPostCancelResellBodyItemEntity(
    val ticketId: Long
)
