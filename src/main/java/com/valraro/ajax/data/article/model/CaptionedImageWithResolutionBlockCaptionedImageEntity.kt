/*
 * Serializable image entry pairing a nullable caption with a nullable image URL.
 */
package com.valraro.ajax.data.article.model

import kotlinx.serialization.Serializable

@Serializable
data class CaptionedImageWithResolutionBlockCaptionedImageEntity(
    val caption: String?,
    val imageUrl: String?,
)
