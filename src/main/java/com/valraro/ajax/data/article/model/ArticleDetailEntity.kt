/*
 * Holds the serializable detail of one article, covering its banner, text fields, lead video,
 * related items and grid blocks.
 */
package com.valraro.ajax.data.article.model

import app.article.blocks.BlockEntitySerializer
import kotlinx.serialization.Serializable

/**
 * Each grid block entry is decoded by BlockEntitySerializer on its own, and any entry may be null.
 */
@Serializable
data class ArticleDetailEntity(
    val bannerImage: ArticleApiResponseItemEntity<UmbracoImageEntity?>?,
    val title: String?,
    val articleDate: String?,
    val introText: String?,
    val content: String?,
    val leadVideo: LeadVideoEntity?,
    val relatedContent: List<RelatedArticleEntity>?,
    val gridContent: List<@Serializable(with = BlockEntitySerializer::class) BlockEntity?>?,
    val umbracoId: Int?
)
