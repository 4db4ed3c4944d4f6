/*
 * Carries an article's decoded header fields; banner and thumbnail share one image wrapper type,
 * and every field accepts null.
 */
package com.valraro.ajax.data.article.model

import kotlinx.serialization.Serializable

@Serializable
data class ArticleEntity(
    val bannerImage: ArticleApiResponseItemEntity<UmbracoImageEntity>?,
    val thumbnail: ArticleApiResponseItemEntity<UmbracoImageEntity>?,
    val title: String?,
    val hashtags: List<String>?,
    val articleDate: String?
)
