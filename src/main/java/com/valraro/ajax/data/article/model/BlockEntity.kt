/*
 * Sealed base for article blocks, decoded through BlockEntitySerializer; each subclass must supply
 * a nullable editor.
 */
package com.valraro.ajax.data.article.model

import kotlinx.serialization.Serializable
import app.article.blocks.BlockEntitySerializer

@Serializable(with = BlockEntitySerializer::class)
sealed class BlockEntity {
    abstract val editor: EditorEntity?
}
