/*
 * Sealed serializable base letting event property lists hold subtypes polymorphically.
 */
package com.valraro.ajax.data.weldevex.model.request

import kotlinx.serialization.Serializable

@Serializable
sealed class WeldeVexEventPropertiesEntity
