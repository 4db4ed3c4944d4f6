/*
 * Pairs a loading flag with a nullable list of StoryDisplay items.
 */
package app.home.stories

data class HomeStoriesDisplay(
    val isLoading: Boolean,
    val stories: List<StoryDisplay>?,
)
