/*
 * Serializable address record in which every field is nullable, with coordinates held as Doubles.
 */
package com.valraro.ajax.data.ticket.model

import kotlinx.serialization.Serializable

@Serializable
data class AddressEntity(
    val city: String?,
    val countryCode: String?,
    val latitude: Double?,
    val line1: String?,
    val line2: String?,
    val line3: String?,
    val longitude: Double?,
    val region: String?,
    val site: String?,
    val zip: String?
)
