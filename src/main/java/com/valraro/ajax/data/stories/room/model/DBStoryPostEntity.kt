/*
 * Records whether a post, tied to a story by storyId, was watched.
 */
package com.valraro.ajax.data.stories.room.model

data class DBStoryPostEntity(
    val id: String,
    val storyId: String,
    val isWatched: Boolean,
)
