/*
 * Serializable transaction-creation response whose fields all accept JSON null; url is read from
 * the issuerAuthenticationUrl key.
 */
package com.valraro.ajax.data.verification.model.transaction

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TransactionCreateResponseEntity(
    val transactionId: String?,
    @SerialName("issuerAuthenticationUrl")
    val url: String?,
    val merchantReference: String?
)
