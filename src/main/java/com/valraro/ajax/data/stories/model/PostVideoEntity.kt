/*
 * Serializable video details nested inside a post, where every field, including the integer
 * length, may be null.
 */
package com.valraro.ajax.data.stories.model

import kotlinx.serialization.Serializable

@Serializable
data class PostVideoEntity(
    val id: String?,
    val title: String?,
    val description: String?,
    val length: Int?,
    val thumbnail: String?,
)
