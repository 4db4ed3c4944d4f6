/*
 * Serializable group with nullable ids, name, ticket count, and a list whose event entries may be
 * null.
 */
package com.valraro.ajax.data.ticket.model

import kotlinx.serialization.Serializable

@Serializable
data class GroupEntity(
    val events: List<TicketEventEntity?>?,
    val externalId: String?,
    val id: String?,
    val name: String?,
    val numberOfTickets: Int?
)
