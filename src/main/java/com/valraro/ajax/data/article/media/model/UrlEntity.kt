/*
 * One URL variant of a media item, with optional type, width and height.
 */
package com.valraro.ajax.data.article.media.model

data class UrlEntity(
    val type: String?,
    val url: String?,
    val width: Int?,
    val height: Int?
)
