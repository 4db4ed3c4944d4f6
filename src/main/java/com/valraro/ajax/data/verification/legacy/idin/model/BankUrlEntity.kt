/*
 * Serializable wrapper holding a single nullable response string.
 */
package com.valraro.ajax.data.verification.legacy.idin.model

import kotlinx.serialization.Serializable

@Serializable
data class BankUrlEntity(
    val response: String?
)
