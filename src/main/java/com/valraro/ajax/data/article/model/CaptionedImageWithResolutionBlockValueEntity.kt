/*
 * Holds a nullable resolution and a nullable list of possibly null captioned images.
 */
package com.valraro.ajax.data.article.model

import kotlinx.serialization.Serializable

@Serializable
data class CaptionedImageWithResolutionBlockValueEntity(
    val resolution: String?,
    val captionedImages: List<CaptionedImageWithResolutionBlockCaptionedImageEntity?>?,
)
