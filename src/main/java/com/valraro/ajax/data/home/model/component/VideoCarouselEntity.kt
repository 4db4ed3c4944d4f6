/*
 * Serializable carousel model whose fields are all nullable; the content list may be absent and
 * may also hold null items.
 */
package com.valraro.ajax.data.home.model.component

import kotlinx.serialization.Serializable

@Serializable
data class VideoCarouselEntity(
    val id: String?,
    val title: String?,
    val linkText: String?,
    val content: List<VideoCarouselContentEntity?>?
)
