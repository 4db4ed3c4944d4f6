/*
 * Serializable block subtype in which a missing editor decodes as null, but the value key must be
 * present, even if null.
 */
package com.valraro.ajax.data.article.model

import kotlinx.serialization.Serializable

@Serializable
data class CaptionedImageWithResolutionBlockEntity(
    override val editor: EditorEntity? = null,
    val value: CaptionedImageWithResolutionBlockValueEntity?
) : BlockEntity()
