/*
 * Immutable city and street pair with value equality and copy.
 */
package app.autocomplete

public data class AutoCompleteModel(
    val city: String,
    val street: String
)
