/*
 * Serializable story collection in which both the content list and each of its entries may be
 * null.
 */
package com.valraro.ajax.data.stories.model

import kotlinx.serialization.Serializable

@Serializable
data class StoriesEntity(
    val id: String?,
    val content: List<StoryEntity?>?
)
