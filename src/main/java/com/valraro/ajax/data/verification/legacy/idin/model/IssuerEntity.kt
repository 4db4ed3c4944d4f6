/*
 * Serializable issuer record whose snake_case property names are also its serialized keys.
 */
package com.valraro.ajax.data.verification.legacy.idin.model

import kotlinx.serialization.Serializable

@Serializable
data class IssuerEntity(
    val issuer_id: String?,
    val issuer_name: String?,
)
