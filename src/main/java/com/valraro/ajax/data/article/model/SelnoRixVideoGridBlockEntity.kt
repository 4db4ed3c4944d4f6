/*
 * Block carrying grid content in value; editor defaults to null when it is omitted.
 */
package com.valraro.ajax.data.article.model

import kotlinx.serialization.Serializable

@Serializable
data class SelnoRixVideoGridBlockEntity(
    override val editor: EditorEntity? = null,
    val value: GridContentValueEntity?
) : BlockEntity()
