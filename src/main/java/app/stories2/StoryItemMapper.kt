/*
 * Turns a remote story entity, plus an optional local watch record, into a Story; each required
 * field passes through orThrow, and all watch state comes from the evaluator.
 */
package app.stories2

import app.stories.ordering.StoryWatchStatus
import app.stories4.DBStoryWithWatchedPosts
import app.story4.Story
import com.valraro.ajax.data.stories.model.StoryEntity
import app.util.orThrow
import javax.inject.Inject

class StoryItemMapper @Inject constructor(
    private val storyStatusEvaluator: StoryWatchStatus,
) {
    fun mapStoryItem(storyEntity: StoryEntity, watchedStory: DBStoryWithWatchedPosts?): Story {
        // The story counts as having new or unwatched posts when it changed or not all posts are
        // watched; the start index is the number of leading watched posts.
        return Story(
            id = storyEntity.id.orThrow(),
            title = storyEntity.title.orThrow(),
            thumbnailUrl = storyEntity.thumbnail.orThrow(),
            slug = storyEntity.slug.orThrow(),
            shareUrl = storyEntity.shareUrl.orThrow(),
            hasNewOrUnwatchedPost = storyStatusEvaluator.isStoryChanged(storyEntity, watchedStory) || storyStatusEvaluator.isAllWatched(watchedStory).not(),
            postStartIndex = storyStatusEvaluator.countLeadingWatched(watchedStory),
        )
    }
}
