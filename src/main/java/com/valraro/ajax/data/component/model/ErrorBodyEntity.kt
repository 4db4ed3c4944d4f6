/*
 * Decodes an error body of an error code plus its text, read from the error_description key.
 */
package com.valraro.ajax.data.component.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ErrorBodyEntity(
    val error: String,
    @SerialName("error_description") val errorDescription: String,
)
