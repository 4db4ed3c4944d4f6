/*
 * Serializable pairing of a ticket id with a Long unit amount, and both fields are required.
 */
package com.valraro.ajax.data.resell.model.offer

import kotlinx.serialization.Serializable

@Serializable
data class TicketPostResellBodyItemEntity(
    val ticketId: Long,
    val unitAmount: Long,
)
