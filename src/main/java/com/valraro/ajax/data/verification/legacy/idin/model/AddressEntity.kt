/*
 * Serializable address record with every field nullable, so a JSON null in any field decodes to
 * null.
 */
package com.valraro.ajax.data.verification.legacy.idin.model

import kotlinx.serialization.Serializable

@Serializable
data class AddressEntity(
    val street: String?,
    val house_number: String?,
    val house_number_suffix: String?,
    val postal_code: String?,
    val city: String?,
    val country: String?
)
