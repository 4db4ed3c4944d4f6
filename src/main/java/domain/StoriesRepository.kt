package domain

import app.story4.Story
import app.story4.StoryWithPosts
import com.valraro.ajax.data.stories.model.StoryEntity

/** The stories, as stories.StoriesRepository serves them: one story with its posts, the home's stories, the stored ones. */
interface StoriesRepository {
    suspend fun getStoryDetail(storyId: String): Result<StoryWithPosts>

    suspend fun getHome(id: String): Result<List<Story>>

    suspend fun getStories(id: String, forceRefresh: Boolean): Result<List<StoryEntity>>
}
