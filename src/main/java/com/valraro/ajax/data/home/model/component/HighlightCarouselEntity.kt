/*
 * Serializable carousel entry with an optional id, header and article list; the list itself and
 * each of its elements may be null, so readers must handle nulls at both levels.
 */
package com.valraro.ajax.data.home.model.component

import com.valraro.ajax.data.home.model.article.ArticleEntity
import kotlinx.serialization.Serializable

@Serializable
data class HighlightCarouselEntity(
    val id: String?,
    val header: String?,
    val content: List<ArticleEntity?>?,
)
