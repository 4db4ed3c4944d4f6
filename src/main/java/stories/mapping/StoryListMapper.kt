package stories.mapping

import app.home.stories.StoryDisplay
import app.story4.Story
import javax.inject.Inject

class StoryListMapper @Inject constructor() {
    /**
     * Keeps the input order and count. Every item starts with isLoading false, whatever its
     * hasNewOrUnwatchedPost value.
     */
    fun mapStories(stories: List<Story>): List<StoryDisplay> {
        return stories.map { story ->
            StoryDisplay(
                id = story.id,
                title = story.title,
                thumbnailUrl = story.thumbnailUrl,
                isGlowing = story.hasNewOrUnwatchedPost,
                isLoading = false
            )
        }
    }
}
