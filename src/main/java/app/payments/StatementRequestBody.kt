/*
 * Immutable payload that holds a contact identifier and the statement text to send.
 */
package app.payments

data class StatementRequestBody(
    val contactId: String,
    val statementText: String,
)
