/*
 * Holds the user-agent string for the request's device context; the field has no default, so it is
 * required when decoding.
 */
package com.valraro.ajax.data.weldevex.model.request

import kotlinx.serialization.Serializable

@Serializable
data class WeldeVexDeviceEntity(
    val userAgent: String,
)
