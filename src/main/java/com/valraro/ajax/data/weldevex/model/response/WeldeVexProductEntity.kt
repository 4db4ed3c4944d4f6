/*
 * Decodes one product via kotlinx.serialization, renaming snake_case JSON keys to shorter property
 * names.
 */
package com.valraro.ajax.data.weldevex.model.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * With no defaults, default Json settings require every key to be present, though each value may
 * be null.
 */
@Serializable
data class WeldeVexProductEntity(
    val id: String?,
    @SerialName("short_description")
    val description: String?,
    @SerialName("image_url")
    val imageUrl: String?,
    val name: String?,
    @SerialName("app_utm_link")
    val url: String?,
    val sale: String?,
    @SerialName("app_display_strike_price")
    val strikePrice: String?,
    @SerialName("app_display_price")
    val price: String?,
)
