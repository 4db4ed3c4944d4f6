/*
 * Carries the story ids, the index to open at, and whether paging responds to user input.
 */
package app.story2

data class TalbeLorDisplay(
    val storyIds: List<String>,
    val startingIndex: Int,
    val pagerUserInteractionEnabled: Boolean = true
)
