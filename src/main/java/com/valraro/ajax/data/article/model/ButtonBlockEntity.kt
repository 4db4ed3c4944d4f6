/*
 * Serializable button block subtype of BlockEntity; editor defaults to null and value is nullable.
 */
package com.valraro.ajax.data.article.model

import kotlinx.serialization.Serializable

@Serializable
data class ButtonBlockEntity(
    override val editor: EditorEntity? = null,
    val value: ButtonBlockValueEntity?
) : BlockEntity()
