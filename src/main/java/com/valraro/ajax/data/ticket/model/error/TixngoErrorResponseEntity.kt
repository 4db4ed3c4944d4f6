/*
 * Holds an error response body for kotlinx.serialization; every field is nullable, so JSON null
 * values decode without error.
 */
package com.valraro.ajax.data.ticket.model.error

import kotlinx.serialization.Serializable

@Serializable
data class TixngoErrorResponseEntity (
        val timeStamp: String?,
        val path: String?,
        val message: String?,
        val status: Int?,
        val error: String?,
        val correlationID: String?
)
