/*
 * Serializable token request holding an object id and email, neither nullable.
 */
package com.valraro.ajax.data.authentication.aws.token.model

import kotlinx.serialization.Serializable

@Serializable
data class GetTIXnGOTokenRequestEntity(
    val objectid: String,
    val email: String
)
