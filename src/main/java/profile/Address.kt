/*
 * Holds a postal address; every part, country included, may be null.
 */
package profile

data class Address(
    val city: String?,
    val line: String?,
    val houseNumber: String?,
    val houseNumberAddition: String?,
    val postalCode: String?,
    val country: Country?
)
