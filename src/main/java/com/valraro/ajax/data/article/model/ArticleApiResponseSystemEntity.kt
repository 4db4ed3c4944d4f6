/*
 * Serializable system metadata for a response item; every property is nullable, so JSON null
 * values decode without error.
 */
package com.valraro.ajax.data.article.model

import kotlinx.serialization.Serializable

@Serializable
data class ArticleApiResponseSystemEntity(
    val id: String?,
    val urlSegment: String?,
    val name: String?,
    val contentType: String?,
    val url: String?
)
