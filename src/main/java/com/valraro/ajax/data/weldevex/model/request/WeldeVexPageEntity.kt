/*
 * Groups a type, a list of strings, a location and a locale into one serializable value.
 */
package com.valraro.ajax.data.weldevex.model.request

import kotlinx.serialization.Serializable

@Serializable
data class WeldeVexPageEntity(
    val type: String,
    val data: List<String>,
    val location: String,
    val locale: String
)
