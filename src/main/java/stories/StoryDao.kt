/*
 * Database access for stories and their posts: inserting each, deleting stories whose ids are not
 * in a given list, setting a post's watched flag, and reading stories together with their posts.
 */
package stories

import app.stories4.DBStoryWithWatchedPosts
import com.valraro.ajax.data.stories.room.model.DBStoryEntity
import com.valraro.ajax.data.stories.room.model.DBStoryPostEntity

interface StoryDao {
    suspend fun insertStories(stories: List<DBStoryEntity>)

    suspend fun insertPosts(posts: List<DBStoryPostEntity>)

    suspend fun deleteStoriesNotIn(ids: List<String>)

    suspend fun getStoryWithPosts(id: String): DBStoryWithWatchedPosts

    suspend fun updateWatched(
        postId: String,
        watched: Boolean,
    )

    suspend fun getAllStoriesWithPosts(): List<DBStoryWithWatchedPosts>
}
