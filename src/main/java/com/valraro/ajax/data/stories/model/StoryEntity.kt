/*
 * Serializable story whose fields, post list and each listed post may all be null.
 */
package com.valraro.ajax.data.stories.model

import kotlinx.serialization.Serializable

@Serializable
data class StoryEntity(
    val id: String?,
    val hash: String?,
    val title: String?,
    val thumbnail: String?,
    val slug: String?,
    val shareUrl: String?,
    val posts: List<PostEntity?>?,
)
