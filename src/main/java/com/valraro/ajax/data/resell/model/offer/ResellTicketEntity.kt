/*
 * Serializable record of one resale ticket: performance, teams, price and refund price, seat
 * location and resale state. Every property is nullable, so each reader must handle null.
 */
package com.valraro.ajax.data.resell.model.offer

import kotlinx.serialization.Serializable

@Serializable
data class ResellTicketEntity(
    val performanceId: Long?,
    val ticketId: String?,
    val performanceDate: String?,
    val hostTeam: String?,
    val opposingTeam: String?,
    val price: Long?,
    val refundPrice: Long?,
    val area: String?,
    val block: String?,
    val row: String?,
    val seat: String?,
    val space: String?,
    val resaleable: Boolean?,
    val resaleState: String?
)
