/*
 * Serializable request body whose only field is a non-null transaction id.
 */
package com.valraro.ajax.data.verification.legacy.idin.model

import kotlinx.serialization.Serializable

@Serializable
data class StatusRequestBodyEntity(
    val transaction_id: String
)
