/*
 * Serializable purchase record whose date, price, price category and taxation number may each be
 * null.
 */
package com.valraro.ajax.data.ticket.model

import kotlinx.serialization.Serializable

@Serializable
data class PurchaseEntity(
    val date: String?,
    val price: PriceEntity?,
    val priceCategory: String?,
    val taxationNumber: String?
)
