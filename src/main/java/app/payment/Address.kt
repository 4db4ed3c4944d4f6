/*
 * Holds a postal address; any part of it may be null.
 */
package app.payment

data class Address(
    val street: String?,
    val houseNumber: String?,
    val houseNumberSuffix: String?,
    val postalCode: String?,
    val city: String?,
    val country: String?
)
