/*
 * Serializable article block holding nullable HTML text; a missing editor decodes as null.
 */
package com.valraro.ajax.data.article.model

import kotlinx.serialization.Serializable

@Serializable
data class HTMLBlockEntity(
    override val editor: EditorEntity? = null,
    val value: String?,
) : BlockEntity()
