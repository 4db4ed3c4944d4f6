/*
 * Serializable article list; the header, the list itself and each entry may be null.
 */
package com.valraro.ajax.data.home.model.component

import com.valraro.ajax.data.home.model.article.ArticleEntity
import kotlinx.serialization.Serializable

@Serializable
data class ArticleListEntity(
    val id: String?,
    val header: String?,
    val content: List<ArticleEntity?>?
)
