package home

import app.home.stories.StoryDisplay

/**
 * The stories row of the home page.
 */
data class HomeStoriesComponentDisplay(
    override val id: String,
    val stories: List<StoryDisplay>,
) : ComponentDisplay(id)
