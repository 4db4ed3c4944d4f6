/*
 * Serializable pair of ID and refresh tokens; either may be null.
 */
package com.valraro.ajax.data.authentication.aws.token.model

import kotlinx.serialization.Serializable

@Serializable
data class GetTIXnGOTokenEntity(
    val idToken: String?,
    val refreshToken: String?
)
