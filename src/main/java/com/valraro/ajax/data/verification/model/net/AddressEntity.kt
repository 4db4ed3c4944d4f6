/*
 * Splits a postal address into street, house number, suffix, postal code, city and country, all
 * nullable.
 */
package com.valraro.ajax.data.verification.model.net

data class AddressEntity(
    val street: String?,
    val house_number: String?,
    val house_number_suffix: String?,
    val postal_code: String?,
    val city: String?,
    val country: String?
)
