/*
 * Serializable response body that maps the capitalized JSON key Message onto a nullable message
 * property.
 */
package com.valraro.ajax.data.registration.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CheckEmailExistsResponseEntity(
    @SerialName("Message")
    val message: String?
)
