package stories.mapping

import app.home.stories.StoryDisplay
import app.story4.Story

class StoryListMapper {
    /**
     * Keeps the input order and count. Every item starts with isViewed false, whatever its
     * hasNewOrUnwatchedPost value.
     */
    fun mapStories(stories: List<Story>): List<StoryDisplay> {
        return stories.map { story ->
            StoryDisplay(
                id = story.id,
                title = story.title,
                thumbnailUrl = story.thumbnailUrl,
                hasNewOrUnwatchedPost = story.hasNewOrUnwatchedPost,
                isViewed = false
            )
        }
    }
}
