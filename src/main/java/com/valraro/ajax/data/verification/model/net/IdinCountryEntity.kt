/*
 * Groups a country with its nullable list of IssuerEntity records.
 */
package com.valraro.ajax.data.verification.model.net

data class IdinCountryEntity(
    val country: String?,
    val issuers: List<IssuerEntity>?
)
