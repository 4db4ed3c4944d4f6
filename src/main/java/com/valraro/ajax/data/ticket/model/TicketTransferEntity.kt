/*
 * Serializable pair of a ticket id and its transfer target, both of which may be null.
 */
package com.valraro.ajax.data.ticket.model

import kotlinx.serialization.Serializable

@Serializable
data class TicketTransferEntity(
    val ticketId: String?,
    val to: String?,
)
