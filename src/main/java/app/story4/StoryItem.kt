/*
 * Closed set of story post kinds, image or video, so a when over StoryItem needs no else branch.
 */
package app.story4

sealed class StoryItem {
    abstract val id: String

    data class ImageItem(
        override val id: String,
        val title: String,
        val imageUrl: String
    ) : StoryItem()

    data class VideoItem(
        override val id: String,
        val videoId: String,
        val title: String,
        val length: Int,
        val thumbnailUrl: String
    ) : StoryItem()
}
