/*
 * Carousel block subtype of BlockEntity whose value list, and each item in it, may be null.
 */
package com.valraro.ajax.data.article.model

import kotlinx.serialization.Serializable

@Serializable
data class CaptionedImageCarouselBlockEntity(
    override val editor: EditorEntity? = null,
    val value: List<CaptionedImageCarouselBlockValueEntity?>?
) : BlockEntity()
