/*
 * Holds one decoded response payload record for kotlinx.serialization, with every property
 * nullable and named exactly as its key in the input.
 */
package com.valraro.ajax.data.weldevex.model.response

import kotlinx.serialization.Serializable

/**
 * No property has a default, so under default Json settings each key must appear, though its value
 * may be null.
 */
@Serializable
data class WeldeVexPayloadEntity(
    val id: Int?,
    val image: String?,
    val title: String?,
    val link: String?,
    val active: String?,
    val external_open: String?,
    val agerestriction: String?,
    val position: Int?,
    val imageurl: String?,
    val scripturl: String?,
    val url: String?,
    val betting: String?,
    val custom: WeldeVexCustomEntity?,
    val slots: List<WeldeVexSlotsEntity?>?,
)
