/*
 * Holds one serializable article record whose fields are all nullable, so JSON nulls decode
 * without error.
 */
package com.valraro.ajax.data.home.model.article

import kotlinx.serialization.Serializable

/**
 * Both the hashtags list and its entries may be null, so readers must check both levels.
 */
@Serializable
data class ArticleEntity(
    val id:          String?,
    val slug:        String?,
    val title:       String?,
    val thumbnail:   String?,
    val articleType: String?,
    val shareUrl:    String?,
    val description: String?,
    val hashtags:    List<String?>?,
)
