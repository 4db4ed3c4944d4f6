/*
 * Serializable ticketed-event data; the start and expiration times stay as unparsed strings.
 */
package com.valraro.ajax.data.ticket.model

import kotlinx.serialization.Serializable

/**
 * Every property, and each ticket in the list, may be null.
 */
@Serializable
data class TicketEventEntity(
    val address: AddressEntity?,
    val expirationDate: String?,
    val externalId: String?,
    val groupId: String?,
    val id: String?,
    val name: String?,
    val startTime: String?,
    val tickets: List<TicketEntity?>?,
    val website: String?,
)
