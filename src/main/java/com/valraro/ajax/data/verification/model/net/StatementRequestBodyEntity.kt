/*
 * Pairs a contact ID with a description; both are non-null.
 */
package com.valraro.ajax.data.verification.model.net

data class StatementRequestBodyEntity(
    val contactId: String,
    val description: String
)
