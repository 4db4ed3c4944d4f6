/*
 * Wraps one nullable response string, which is null when absent.
 */
package com.valraro.ajax.data.verification.model.net

data class BankUrlEntity(
    val response: String?
)
