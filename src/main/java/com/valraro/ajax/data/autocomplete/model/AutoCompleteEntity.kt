/*
 * Holds one address record from an autocomplete response, decoded with kotlinx.serialization;
 * every field is nullable, so a JSON null in any field decodes without error.
 */
package com.valraro.ajax.data.autocomplete.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Properties without SerialName use their Kotlin name as the JSON key, so streetnumbers and lat
 * must match the payload exactly.
 */
@Serializable
data class AutoCompleteEntity(
    @SerialName("areacode")
    val areaCode: String?,
    val city: String?,
    @SerialName("construction_year")
    val constructionYear: String?,
    val functions: List<String?>?,
    val lat: Double?,
    val lng: Double?,
    val municipality: String?,
    @SerialName("nl_sixpp")
    val postalCode: String?,
    val province: String?,
    val street: String?,
    @SerialName("street_nen5825")
    val streetNen5825: String?,
    val streetnumbers: String?,
    val surface: Long?,
)
