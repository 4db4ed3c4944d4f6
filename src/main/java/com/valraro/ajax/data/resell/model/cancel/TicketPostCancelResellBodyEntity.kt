/*
 * Serializable request body holding a list of ticket items, each giving one ticket ID.
 */
package com.valraro.ajax.data.resell.model.cancel

import kotlinx.serialization.Serializable

@Serializable
data class TicketPostCancelResellBodyEntity(
    val tickets: List<TicketPostCancelResellBodyItemEntity>
)
