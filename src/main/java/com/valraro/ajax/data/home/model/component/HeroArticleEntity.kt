/*
 * Serializable hero entry pairing an optional id with one optional article; both fields are
 * nullable.
 */
package com.valraro.ajax.data.home.model.component

import com.valraro.ajax.data.home.model.article.ArticleEntity
import kotlinx.serialization.Serializable

@Serializable
data class HeroArticleEntity(
    val id: String?,
    val content: ArticleEntity?,
)
