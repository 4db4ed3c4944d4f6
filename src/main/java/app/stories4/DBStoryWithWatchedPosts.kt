/*
 * Groups one story entity with a list of post entities in a single value.
 */
package app.stories4

import com.valraro.ajax.data.stories.room.model.DBStoryEntity
import com.valraro.ajax.data.stories.room.model.DBStoryPostEntity

data class DBStoryWithWatchedPosts(
    val story: DBStoryEntity,
    val posts: List<DBStoryPostEntity>,
)
