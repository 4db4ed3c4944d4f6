/*
 * Serializable request body that pairs a non-null bank string with a contact id.
 */
package com.valraro.ajax.data.verification.legacy.idin.model

import kotlinx.serialization.Serializable

@Serializable
data class BankUrlRequestBodyEntity(
    val bank: String,
    val contactId: String
)
