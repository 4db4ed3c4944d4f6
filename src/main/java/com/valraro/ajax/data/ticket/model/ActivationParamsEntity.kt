/*
 * Serializable holder for three nullable string fields, so each one may decode as null.
 */
package com.valraro.ajax.data.ticket.model

import kotlinx.serialization.Serializable

@Serializable
data class ActivationParamsEntity(
    val id: String?,
    val instanceId: String?,
    val time: String?
)
