/*
 * Serializable request body holding one email address, encoded under the JSON key email.
 */
package com.valraro.ajax.data.registration.model

import kotlinx.serialization.Serializable

@Serializable
data class CheckEmailExistsRequestEntity(
    val email: String
)
