/*
 * Holds transactionId, issuerId and status, which are non-null, plus optional bin and personal
 * details.
 */
package app.payment

data class Status(
    val transactionId: String,
    val issuerId: String,
    val status: String,
    val bin: String?,
    val name: Name?,
    val address: Address?,
    val age: Age?,
    val emailAddress: String?,
    val telephoneNumber: String?
)
