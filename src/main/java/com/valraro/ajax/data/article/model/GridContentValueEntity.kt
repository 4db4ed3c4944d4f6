/*
 * Serializable grid value whose video id and sponsored flag may be null.
 */
package com.valraro.ajax.data.article.model

import kotlinx.serialization.Serializable

@Serializable
data class GridContentValueEntity(
    val videoId: String?,
    val sponsored: Boolean?,
)
