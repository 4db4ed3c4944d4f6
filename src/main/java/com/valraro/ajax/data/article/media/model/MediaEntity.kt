/*
 * Media item with an id, type, caption and URL variants; every field may be null.
 */
package com.valraro.ajax.data.article.media.model

data class MediaEntity(
    val id: String?,
    val type: String?,
    val urls: List<UrlEntity>?,
    val caption: String?
)
