/*
 * Derives watch progress from a story's stored watched-post record; a null record counts as
 * nothing watched.
 */
package app.stories.ordering

import app.stories4.DBStoryWithWatchedPosts
import com.valraro.ajax.data.stories.model.StoryEntity
import javax.inject.Inject

class StoryWatchStatus @Inject constructor() {
    fun isAllWatched(watchStatus: DBStoryWithWatchedPosts?): Boolean {
        return watchStatus?.posts?.let { posts -> posts.isNotEmpty() && posts.all { it.isWatched } } == true
    }

    fun countLeadingWatched(watchStatus: DBStoryWithWatchedPosts?): Int {
        // E.g. flags true,true,false give 2; all true gives 0, not the post count.
        return if (isAllWatched(watchStatus)) 0 else watchStatus?.posts?.takeWhile { it.isWatched }?.size ?: 0
    }

    fun isStoryChanged(storyEntity: StoryEntity, watchStatus: DBStoryWithWatchedPosts?): Boolean {
        return storyEntity.hash != watchStatus?.story?.hash
    }
}
