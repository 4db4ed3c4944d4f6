/*
 * Response model holding a nullable title and a shop URL, which is stored under the serialized key
 * "shop_url".
 */
package com.valraro.ajax.data.weldevex.model.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class WeldeVexCustomEntity(
    val title: String?,
    @SerialName("shop_url") val shopUrl: String?
)
