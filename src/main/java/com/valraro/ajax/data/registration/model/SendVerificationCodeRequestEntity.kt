/*
 * Serializable request carrying an email, a time string and a code, all three required with no
 * defaults.
 */
package com.valraro.ajax.data.registration.model

import kotlinx.serialization.Serializable

@Serializable
data class SendVerificationCodeRequestEntity(
    val email: String,
    val time: String,
    val code: String,
)
