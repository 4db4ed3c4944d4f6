/*
 * Holds the texts and the optional name and birthday comparisons shown when profile values are
 * checked against new values.
 */
package app.verification.display3

data class ComparableDisplay(
    val currentValuesText: String,
    val newValuesText: String,
    val nameComparable: ComparableValue?,
    val birthdayComparable: ComparableValue?,
    val nameMismatchText: String?,
    val birthdayMismatchText: String?
) {
    data class ComparableValue(
        val profileValue: String,
        val compareValue: String,
        val isMismatch: Boolean,
    )
}
