/*
 * Produces home story display state: a loading placeholder first, then a copy that carries the
 * mapped stories once they arrive.
 */
package app.story.display2

import app.home.stories.HomeStoriesDisplay
import app.home.stories.StoryDisplay
import app.story4.Story
import stories.mapping.StoryListMapper
import javax.inject.Inject

class StoryDisplayProvider @Inject constructor(private val storyDisplayMapper: StoryListMapper) {

    /**
     * Returns a copy with loading cleared; a null list is not mapped and stays null, so the
     * display then holds no stories.
     */
    fun attachStories(
        display: HomeStoriesDisplay,
        stories: List<Story>?,
    ) =
        display.copy(isLoading = false, stories = stories?.let(storyDisplayMapper::mapStories))

    fun buildDefaultDisplay(): HomeStoriesDisplay {
        val stories = listOf(
            StoryDisplay("1", "Lorem ipsum dolor sit amet, consectetur adipiscing elit.", "", true, true),
            StoryDisplay("2", "Lorem ipsum dolor", "", true, true),
            StoryDisplay("3", "Lorem", "", false, true),
            StoryDisplay("4", "Story 4", "", false, true),
        )

        // The placeholder entries stay paired with isLoading true until attachStories replaces
        // them.
        return HomeStoriesDisplay(isLoading = true, stories = stories)
    }
}
