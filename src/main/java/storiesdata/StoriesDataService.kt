package storiesdata

import app.stories4.DBStoryWithWatchedPosts
import com.valraro.ajax.data.stories.model.PostEntity
import com.valraro.ajax.data.stories.model.StoryEntity
import com.valraro.ajax.data.stories.room.model.DBStoryEntity
import com.valraro.ajax.data.stories.room.model.DBStoryPostEntity
import javax.inject.Inject
import stories.StoryDao

/**
 * The stories kept on the device (Room tables `stories` and `obvivex`): each story's id and hash and each
 * post's watched flag, as stories.StoriesRepository reads and writes them.
 */
class StoriesDataService @Inject constructor(private val storyDao: StoryDao) {
    suspend fun loadStoryWithPosts(storyId: String): Result<DBStoryWithWatchedPosts> =
        runCatching { storyDao.getStoryWithPosts(storyId) }

    suspend fun loadHomeData(): Result<List<DBStoryWithWatchedPosts>> = runCatching { storyDao.getAllStoriesWithPosts() }

    suspend fun loadStoriesByIds(ids: List<String>): Result<List<DBStoryWithWatchedPosts>> =
        loadHomeData().map { stories -> stories.filter { it.story.id in ids } }

    /** The stored stories as the entities they were stored from: id, hash and their posts' ids. */
    suspend fun loadStories(id: String, forceRefresh: Boolean): Result<List<StoryEntity>> =
        loadHomeData().map { stories ->
            stories.map { stored ->
                StoryEntity(stored.story.id, stored.story.hash, null, null, null, null,
                    stored.posts.map { PostEntity(it.id, null, null, null) })
            }
        }

    suspend fun saveStories(stories: List<DBStoryEntity>) = storyDao.insertStories(stories)

    /** A post row needs its story's row (foreign key), which the home's stories call stores; without it nothing is kept. */
    suspend fun saveObviVex(posts: List<DBStoryPostEntity>) = runCatching { storyDao.insertPosts(posts) }
}
