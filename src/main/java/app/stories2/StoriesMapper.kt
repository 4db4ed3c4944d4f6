package app.stories2

import app.stories.ordering.StoryOrderer
import app.stories4.DBStoryWithWatchedPosts
import app.story4.Story
import com.valraro.ajax.data.stories.model.StoriesEntity
import javax.inject.Inject

class StoriesMapper @Inject constructor(
    private val storiesEntityMapper: StoryItemMapper,
    private val storySorter: StoryOrderer,

) {

    /**
     * Map [StoriesEntity] to [Story] with [local stories][DBStoryWithWatchedPosts].
     * If story entity was parsable it is displayed, otherwise item is left out from the list.
     */
    fun mapStories(storiesEntity: StoriesEntity, localStories: List<DBStoryWithWatchedPosts>): List<Story> {
        // Null content gives an empty list, which is still passed to the orderer.
        return storiesEntity.content
            ?.filterNotNull()
            ?.map {
                // An entry that throws while mapping becomes null and is dropped, so one bad entry
                // never empties the whole list.
                runCatching {
                    val localStory = localStories
                        .firstOrNull { dbStoryWithWatchedPosts -> dbStoryWithWatchedPosts.story.id == it.id }
                    storiesEntityMapper.mapStoryItem(it, localStory)
                }.getOrNull()
            }?.filterNotNull()
            .orEmpty()
            .run {
                storySorter.orderStories(this)
            }
    }
}
