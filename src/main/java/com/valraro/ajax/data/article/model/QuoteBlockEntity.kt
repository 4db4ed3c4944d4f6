/*
 * BlockEntity subtype holding quote text; editor falls back to null when absent from input.
 */
package com.valraro.ajax.data.article.model

import kotlinx.serialization.Serializable

@Serializable
data class QuoteBlockEntity(
	override val editor: EditorEntity? = null,
	val value: String?
) : BlockEntity()
