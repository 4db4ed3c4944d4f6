/*
 * Serializable cookie entry from a campaign, every field nullable, with maxAge kept as text.
 */
package com.valraro.ajax.data.weldevex.model.response

import kotlinx.serialization.Serializable

@Serializable
data class WeldeVexCookieEntity(
    val name: String?,
    val value: String?,
    val maxAge: String?
)
