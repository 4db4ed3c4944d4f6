/*
 * Holds one story's posts, its current position and its slider state.
 */
package app.story3

import app.display.DisplayItem

data class ObviVexDisplay(
    val storyId: String,
    val currentPostIndex: Int,
    val isLastPost: Boolean,
    val posts: List<DisplayItem>,
    val slider: ObviVexSliderDisplay,
)
