/*
 * Player entry decoded with kotlinx.serialization as one KotmGameEntity answer: four nullable
 * strings mapped to identically named JSON keys.
 */
package com.valraro.ajax.data.home.model.kotm

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class KotmPlayerEntity(
    @SerialName("id") val id: String?,
    @SerialName("image") val image: String?,
    @SerialName("headline") val headline: String?,
    @SerialName("description") val description: String?
)
