/*
 * Serializable image payload nested in ImageBlockEntity, pairing a nullable URL with a nullable
 * caption.
 */
package com.valraro.ajax.data.article.model

import kotlinx.serialization.Serializable

@Serializable
data class ImageBlockValueEntity(
    val imageUrl: String?,
    val caption: String?,
)
