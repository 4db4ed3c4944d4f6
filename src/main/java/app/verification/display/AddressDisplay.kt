/*
 * An address for display; the country and the house number addition are optional.
 */
package app.verification.display

data class AddressDisplay(
    val city: String,
    val line: String,
    val houseNumber: String,
    val postalCode: String,
    val countryId: String?,
    val houseNumberAddition: String?
)
