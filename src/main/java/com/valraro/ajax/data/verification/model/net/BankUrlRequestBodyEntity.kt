/*
 * Pairs a bank with a contact ID; neither value may be null.
 */
package com.valraro.ajax.data.verification.model.net

data class BankUrlRequestBodyEntity(
    val bank: String,
    val contactId: String
)
