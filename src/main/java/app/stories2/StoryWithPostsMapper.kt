/*
 * Builds a story together with its posts, reusing StoryItemMapper for the story part; a null post
 * list yields an empty one.
 */
package app.stories2

import javax.inject.Inject
import app.stories4.DBStoryWithWatchedPosts
import app.story4.StoryItem
import app.story4.StoryWithPosts
import com.valraro.ajax.data.stories.model.StoryEntity
import app.util.orThrow

class StoryWithPostsMapper @Inject constructor(
    private val storyEntityMapper: StoryItemMapper,
) {

    fun mapStoryWithPosts(entity: StoryEntity, watchedStory: DBStoryWithWatchedPosts?): StoryWithPosts {
        val story = storyEntityMapper.mapStoryItem(entity, watchedStory)
        // Posts that cannot be mapped are left out
        val posts = entity.posts?.filterNotNull()?.mapNotNull {
            // A failure while mapping one post becomes null here, which mapNotNull then drops, so
            // the other posts still appear.
            runCatching {
                val video = it.video
                // Having a video decides the kind: video posts take their title and thumbnail from
                // the nested video, not from the post.
                if (video != null) {
                    with(it) {
                        StoryItem.VideoItem(
                            id = id.orThrow(),
                            videoId = video.id.orThrow(),
                            title = video.title.orThrow(),
                            length = video.length.orThrow().toInt(),
                            thumbnailUrl = video.thumbnail.orThrow(),
                        )
                    }
                } else {
                    with(it) {
                        // Posts without a video use the post's own title and image URL.
                        StoryItem.ImageItem(
                            id = id.orThrow(),
                            title = title.orThrow(),
                            imageUrl = image.orThrow(),
                        )
                    }
                }
            }.getOrNull()
        }.orEmpty()
        // Posts keep the order of the entity's list, minus any dropped ones.
        return StoryWithPosts(story, posts)
    }
}
