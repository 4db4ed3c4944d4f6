/*
 * Serializable carousel item holding an optional id, image URL and caption.
 */
package com.valraro.ajax.data.article.model

import kotlinx.serialization.Serializable

@Serializable
data class CaptionedImageCarouselBlockValueEntity(
    val id: String?,
    val imageUrl: String?,
    val caption: String?,
)
