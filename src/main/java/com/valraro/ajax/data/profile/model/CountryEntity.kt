/*
 * Pairs a country id with its name, both nullable, for kotlinx.serialization.
 */
package com.valraro.ajax.data.profile.model

import kotlinx.serialization.Serializable

@Serializable
data class CountryEntity(
    val pyl_countryid: String?,
    val pyl_countryname: String?
)
