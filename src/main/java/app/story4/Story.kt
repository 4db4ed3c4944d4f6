/*
 * Immutable story data whose private slug and shareUrl still count toward equals.
 */
package app.story4

data class Story(
    val id: String,
    val title: String,
    val thumbnailUrl: String,
    private val slug: String,
    private val shareUrl: String,
    val hasNewOrUnwatchedPost: Boolean,
    val postStartIndex: Int
)
