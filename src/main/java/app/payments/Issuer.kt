/*
 * Immutable value that pairs an issuer identifier with its display name.
 */
package app.payments

data class Issuer(
    val issuerId: String,
    val name: String,
)
