/*
 * Turns a story item into a display item for the viewer, choosing the display shape by the item's
 * subtype. Images get a fixed duration, while videos take their duration from the item's own
 * length and carry an error message looked up through the injected language use case.
 */
package app.story.display

import app.display.DisplayItem
import app.source.LanguageUseCase
import app.story4.StoryItem
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class StoryPostDisplayMapper @Inject constructor(private val getStringForKey: LanguageUseCase) {

    /**
     * Video length is read as seconds and converted, so a length of 15 becomes 15000 ms; both
     * branches leave articleSlug null.
     */
    fun map(storyPost: StoryItem): DisplayItem =
        when (storyPost) {
            is StoryItem.ImageItem -> DisplayItem.ImageDisplay(
                id = storyPost.id,
                title = storyPost.title,
                imageUrl = storyPost.imageUrl,
                // Images are shown for a fixed 5 seconds
                visibilityLengthMillis = 5000L,
                articleSlug = null,
            )

            is StoryItem.VideoItem -> DisplayItem.VideoDisplay(
                id = storyPost.id,
                videoId = storyPost.videoId,
                title = storyPost.title,
                thumbnailUrl = storyPost.thumbnailUrl,
                visibilityLengthMillis = TimeUnit.SECONDS.toMillis(storyPost.length.toLong()),
                errorDisplayMessage = getStringForKey.getString("stories_video_error_message"),
                articleSlug = null,
            )
        }

    companion object
}
