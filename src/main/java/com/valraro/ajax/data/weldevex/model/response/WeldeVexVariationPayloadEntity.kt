/*
 * Serializable payload: a required type string plus nullable nested payload data.
 */
package com.valraro.ajax.data.weldevex.model.response

import kotlinx.serialization.Serializable

@Serializable
data class WeldeVexVariationPayloadEntity(
    val type: String,
    val data: WeldeVexPayloadEntity?
)
