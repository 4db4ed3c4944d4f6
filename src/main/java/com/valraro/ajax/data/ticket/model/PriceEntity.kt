/*
 * Serializable price made of a Double amount and a currency string, both nullable.
 */
package com.valraro.ajax.data.ticket.model

import kotlinx.serialization.Serializable

@Serializable
data class PriceEntity(
    val amount: Double?,
    val currency: String?
)
