/*
 * Models items shown on screen for a set time, as either an image or a video. Both share an id, a
 * title, a duration in milliseconds and an optional article slug. Being sealed, a when over
 * DisplayItem covers both subclasses exhaustively.
 */
package app.display

sealed class DisplayItem(
    open val id: String,
    open val title: String,
    open val visibilityLengthMillis: Long,
    open val articleSlug: String?
) {
    data class ImageDisplay(
        override val id: String,
        override val title: String,
        override val visibilityLengthMillis: Long,
        val imageUrl: String,
        override val articleSlug: String?,
    ) : DisplayItem(id, title, visibilityLengthMillis, articleSlug)

    data class VideoDisplay(
        override val id: String,
        val videoId: String,
        override val title: String,
        override val visibilityLengthMillis: Long,
        val thumbnailUrl: String,
        val errorDisplayMessage: String,
        override val articleSlug: String?,
    ) : DisplayItem(id, title, visibilityLengthMillis, articleSlug)
}
