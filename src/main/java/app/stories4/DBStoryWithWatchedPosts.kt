package app.stories4

import com.valraro.ajax.data.stories.room.model.DBStoryEntity

/**
 * Read elements of posts only after a type check, since its element type is unknown.
 */
data class DBStoryWithWatchedPosts(
    val story: DBStoryEntity,
    val posts: List<*>,
)
