/*
 * Models a card's optional holder details either as the empty NoOptionalDetails object or as a
 * record of personal number, identifiers, nationality, gender and birthplace.
 */
package eudl

/**
 * NoOptionalDetails is a singleton, so a write to its mutable value is seen by every user of it.
 */
sealed class OptionalDetails(var value: String? = null) {
    object NoOptionalDetails : OptionalDetails()
    data class EuDlCardHolderOptionalDetails(
        val personalNumber: String,
        val nationality: String?,
        val gender: String?,
        val icaoPrimaryIdentifier: String,
        val icaoSecondaryIdentifier: String,
        val euPrimaryIdentifier: String,
        val euSecondaryIdentifier: String,
        val cityOfBirth: String?,
        val countryOfBirth: String?
    ) : OptionalDetails()
}
