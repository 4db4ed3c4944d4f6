/*
 * Serializable block pairing an editor that defaults to null with a nullable embed value.
 */
package com.valraro.ajax.data.article.model

import kotlinx.serialization.Serializable

@Serializable
data class OEmbedBlockEntity(
    override val editor: EditorEntity? = null,
    val value: OEmbedBlockValueEntity?
) : BlockEntity()
