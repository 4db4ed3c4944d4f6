/*
 * Pairs a story id with its hash; neither may be null.
 */
package com.valraro.ajax.data.stories.room.model

data class DBStoryEntity(
    val id: String,

    val hash: String,
)
