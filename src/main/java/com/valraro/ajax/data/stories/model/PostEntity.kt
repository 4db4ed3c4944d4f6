/*
 * Serializable post record with an id, title, nested video and image, each of which may be null.
 */
package com.valraro.ajax.data.stories.model

import kotlinx.serialization.Serializable

@Serializable
data class PostEntity(
    val id: String?,
    val title: String?,
    val video: PostVideoEntity?,
    val image: String?,
)
