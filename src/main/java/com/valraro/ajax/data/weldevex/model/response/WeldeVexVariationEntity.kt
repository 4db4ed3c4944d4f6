/*
 * Serializable variation record: a nullable numeric id and a nullable nested payload.
 */
package com.valraro.ajax.data.weldevex.model.response

import kotlinx.serialization.Serializable

@Serializable
data class WeldeVexVariationEntity(
    val id: Int?,
    val payload: WeldeVexVariationPayloadEntity?
)
