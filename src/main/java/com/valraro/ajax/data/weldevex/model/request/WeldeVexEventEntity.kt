/*
 * Serializable request model pairing an event name with its list of property objects.
 */
package com.valraro.ajax.data.weldevex.model.request

import kotlinx.serialization.Serializable

@Serializable
data class WeldeVexEventEntity(
    val name: String,
    val properties: List<WeldeVexEventPropertiesEntity>,
)
