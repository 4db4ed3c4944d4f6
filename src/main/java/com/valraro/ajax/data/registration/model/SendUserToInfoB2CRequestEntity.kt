/*
 * Holds one user's profile and consent fields as a kotlinx.serialization request body, with
 * empty-string defaults for optional fields and a preset policyName.
 */
package com.valraro.ajax.data.registration.model

import kotlinx.serialization.Serializable

/**
 * Defaulted properties may be left out of the encoded output, depending on the Json encodeDefaults
 * setting; extension_geslacht has no default, so callers must pass it, even as null.
 */
@Serializable
data class SendUserToInfoB2CRequestEntity(
    val givenName: String,
    val surname: String,
    val email: String,
    val displayName: String,
    val extension_huisnummer: String? = "",
    val extension_huisnummertoevoeging: String? = "",
    val extension_postcode: String? = "",
    val extension_plaats: String? = "",
    val extension_dateOfBirth: String,
    val extension_geslacht: String?,
    val extension_country: String,
    val extension_straat: String? = "",
    val extension_telefoon: String = "",
    val extension_optMarketing: String,
    val extension_optEredivisie: String,
    val sub: String,
    val policyName: String = "B2C_1A_SignUp"
)
