/*
 * Serializable BlockEntity subtype holding only an editor, null when the key is missing.
 */
package com.valraro.ajax.data.article.model

import kotlinx.serialization.Serializable

@Serializable
data class UnsupportedBlockEntity(
    override val editor: EditorEntity? = null,
) : BlockEntity()
