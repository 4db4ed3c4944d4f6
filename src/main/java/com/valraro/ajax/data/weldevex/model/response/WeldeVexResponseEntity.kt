/*
 * Response wrapper in which the cookies list and each entry may be null.
 */
package com.valraro.ajax.data.weldevex.model.response

import kotlinx.serialization.Serializable

@Serializable
data class WeldeVexResponseEntity(
    val cookies: List<WeldeVexCookieEntity?>?,
)
