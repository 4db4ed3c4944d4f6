/*
 * Holds an embed's optional height, width, URL and preview for kotlinx.serialization.
 */
package com.valraro.ajax.data.article.model

import kotlinx.serialization.Serializable

@Serializable
data class OEmbedBlockValueEntity(
	val height: Int?,
	val width: Int?,
	val url: String?,
	val preview: String?
)
