/*
 * Pairs a city with a street name for display.
 */
package app.verification.display

data class AutoCompleteDisplay(
    val city: String,
    val street: String,
)
