/*
 * Serializable block whose editor defaults to null and whose value is a nullable list that may
 * hold null strings.
 */
package com.valraro.ajax.data.article.model

import kotlinx.serialization.Serializable

@Serializable
data class ImageCarouselBlockEntity(
    override val editor: EditorEntity? = null,
    val value: List<String?>?
) : BlockEntity()
