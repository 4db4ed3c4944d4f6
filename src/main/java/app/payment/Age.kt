/*
 * Holds an optional dateOfBirth string and an optional eighteenOrOlder flag.
 */
package app.payment

data class Age(
    val dateOfBirth: String?,
    val eighteenOrOlder: Boolean?
)
