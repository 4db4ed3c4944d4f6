/*
 * Serializable record of a related item's id, link type and type, each nullable.
 */
package com.valraro.ajax.data.article.model

import kotlinx.serialization.Serializable

@Serializable
data class RelatedArticleEntity(
    val id: String?,
    val linkType: String?,
    val type: String?,
)
