/*
 * Pairs an issuer ID with an issuer name, both nullable.
 */
package com.valraro.ajax.data.verification.model.net

data class IssuerEntity(
    val issuer_id: String?,
    val issuer_name: String?
)
