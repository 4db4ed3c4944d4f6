/*
 * Groups one performance's resale tickets; the list itself and each of its entries may be null.
 */
package com.valraro.ajax.data.resell.model.offer

import kotlinx.serialization.Serializable

@Serializable
data class ResellTicketsEntity(
    val performanceId: Long?,
    val tickets: List<ResellTicketEntity?>?
)
