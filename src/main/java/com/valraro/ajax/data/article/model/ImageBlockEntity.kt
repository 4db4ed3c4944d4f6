/*
 * Serializable article block wrapping a nested image value; a missing editor decodes as null.
 */
package com.valraro.ajax.data.article.model

import kotlinx.serialization.Serializable

@Serializable
data class ImageBlockEntity(
    override val editor: EditorEntity? = null,
    val value: ImageBlockValueEntity?,
) : BlockEntity()
