/*
 * Serializable model of one carousel item, holding an optional article entity and an optional
 * duration; either may be null.
 */
package com.valraro.ajax.data.home.model.component

import com.valraro.ajax.data.home.model.article.ArticleEntity
import kotlinx.serialization.Serializable

@Serializable
data class VideoCarouselContentEntity(
    val navigation: ArticleEntity?,
    val duration: Long?
)
