/*
 * Serializable token pair plus lifetime; the property names serve directly as the JSON keys.
 */
package com.valraro.ajax.data.authentication.aws.token.model

import kotlinx.serialization.Serializable

@Serializable
data class TokenEntity(
    val id_token: String?,
    val refresh_token: String?,
    val expires_in: Long?,
)
