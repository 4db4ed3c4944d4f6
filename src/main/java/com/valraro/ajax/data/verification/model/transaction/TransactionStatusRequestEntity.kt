/*
 * Serializable request body naming a transaction, its merchant reference and contact.
 */
package com.valraro.ajax.data.verification.model.transaction

import kotlinx.serialization.Serializable

@Serializable
data class TransactionStatusRequestEntity(
    val transactionId: String,
    val merchantReference: String,
    val contactId: String
)
