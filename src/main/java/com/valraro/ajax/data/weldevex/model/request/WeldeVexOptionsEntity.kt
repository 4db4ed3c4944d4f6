/*
 * Holds a single boolean flag that kotlinx.serialization can encode and decode.
 */
package com.valraro.ajax.data.weldevex.model.request

import kotlinx.serialization.Serializable

@Serializable
data class WeldeVexOptionsEntity(
    val isImplicitPageview: Boolean
)
