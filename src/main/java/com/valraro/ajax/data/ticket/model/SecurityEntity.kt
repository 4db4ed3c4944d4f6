/*
 * Serializable holder of security values; each of its four fields accepts null.
 */
package com.valraro.ajax.data.ticket.model

import kotlinx.serialization.Serializable

@Serializable
data class SecurityEntity (

    val clearanceLevel: Int?,
    val encryptedBarcode: String?,
    val pin: String?,
    val salt: String?
)
