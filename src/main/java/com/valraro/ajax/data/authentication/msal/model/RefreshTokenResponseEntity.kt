/*
 * Holds the JSON reply to a token refresh request as plain nullable fields, with no logic of its
 * own.
 */
package com.valraro.ajax.data.authentication.msal.model

import kotlinx.serialization.Serializable

@Serializable
data class RefreshTokenResponseEntity(
    val access_token: String?,
    val token_type: String?,
    val expires_in: Long?,
    val expires_on: Long?,
    val refresh_token: String?,
    val refresh_token_expires_in: Long?,
    val id_token: String?,
    val not_before: Long?,
    val resource: String?,
    val id_token_expires_in: Long?,
    val profile_info: String?,
    val scope: String?
)
