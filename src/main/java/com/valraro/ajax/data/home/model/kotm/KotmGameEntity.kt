/*
 * Game entry decoded with kotlinx.serialization: question and type strings plus answer entries,
 * where the list and each element may be null.
 */
package com.valraro.ajax.data.home.model.kotm

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class KotmGameEntity(
    @SerialName("question") val question: String?,
    @SerialName("type") val type: String?,
    @SerialName("answers") val answers: List<KotmPlayerEntity?>?
)
