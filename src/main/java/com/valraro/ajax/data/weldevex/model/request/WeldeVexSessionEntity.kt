/*
 * Wraps the single string dy for kotlinx.serialization to encode and decode.
 */
package com.valraro.ajax.data.weldevex.model.request

import kotlinx.serialization.Serializable

@Serializable
data class WeldeVexSessionEntity(
    val dy: String
)
