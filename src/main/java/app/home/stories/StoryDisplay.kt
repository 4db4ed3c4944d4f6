/*
 * Carries one story's id, title, thumbnail URL and two flags.
 */
package app.home.stories

data class StoryDisplay(
    val id: String,
    val title: String,
    val thumbnailUrl: String,
    val isGlowing: Boolean,
    val isLoading: Boolean
)
