/*
 * Serializable login response with all-nullable fields; expires_in is a String here, unlike
 * TokenEntity's Long.
 */
package com.valraro.ajax.data.authentication.msal.model

import kotlinx.serialization.Serializable

@Serializable
data class LoginResponseEntity(
    val access_token: String?,
    val token_type: String?,
    val expires_in: String?,
    val refresh_token: String?,
    val id_token: String?
)
