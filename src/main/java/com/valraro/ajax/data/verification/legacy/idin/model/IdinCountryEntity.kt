/*
 * Serializable country record whose country string and issuers list may both be null.
 */
package com.valraro.ajax.data.verification.legacy.idin.model

import kotlinx.serialization.Serializable

@Serializable
data class IdinCountryEntity(
    val country: String?,
    val issuers: List<IssuerEntity>?
)
