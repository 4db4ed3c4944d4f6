/*
 * Serializable request body pairing a contact id with a free-text description.
 */
package com.valraro.ajax.data.verification.model.statement

import kotlinx.serialization.Serializable

@Serializable
data class StatementRequestBodyEntity(
    val contactId: String,
    val description: String
)
