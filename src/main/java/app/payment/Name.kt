/*
 * Holds gender, initials and lastName; any of them may be null.
 */
package app.payment

data class Name(
    val gender: String?,
    val initials: String?,
    val lastName: String?
)
