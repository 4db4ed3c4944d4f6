/*
 * Wraps a single list of strings so kotlinx.serialization can encode it.
 */
package com.valraro.ajax.data.weldevex.model.request

import kotlinx.serialization.Serializable

@Serializable
data class WeldeVexSelectorEntity(
    val names: List<String>
)
