/*
 * Serializable wrapper that holds a list of ticket items and encodes them together as one object.
 */
package com.valraro.ajax.data.resell.model.offer

import kotlinx.serialization.Serializable

@Serializable
data class TicketPostResellBodyEntity(
    val tickets: List<TicketPostResellBodyItemEntity>
)
