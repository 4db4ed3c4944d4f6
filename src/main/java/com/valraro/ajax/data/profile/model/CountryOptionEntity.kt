/*
 * Nullable country option fields that kotlinx.serialization reads and writes under their exact
 * property names.
 */
package com.valraro.ajax.data.profile.model

import kotlinx.serialization.Serializable

@Serializable
data class CountryOptionEntity(
    val Id: String?,
    val pyl_countryname: String?,
    val pyl_countrynumber: String?
)
