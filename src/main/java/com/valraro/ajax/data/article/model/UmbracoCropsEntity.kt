/*
 * Serializable pair of nullable crop sources, mapped from the serial names landscape-900x510 and
 * landscape-1960x1102 rather than from the property names.
 */
package com.valraro.ajax.data.article.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UmbracoCropsEntity(
    @SerialName("landscape-900x510") val phoneSrc: String?,
    @SerialName("landscape-1960x1102") val tabletSrc: String?,
)
