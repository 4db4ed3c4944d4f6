/*
 * Serializable body for creating a transaction; only language may be null.
 */
package com.valraro.ajax.data.verification.model.transaction

import kotlinx.serialization.Serializable

@Serializable
data class TransactionCreateRequestEntity(
    val issuer: String,
    val returnUrl: String,
    val language: String?,
    val contactId: String
)
