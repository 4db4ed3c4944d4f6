/*
 * Builds a database row that ties one post id to one story id.
 */
package app.story.mapper

import com.valraro.ajax.data.stories.room.model.DBStoryPostEntity
import javax.inject.Inject

class StoryPostEntityFactory @Inject constructor() {
  fun createStoryPost(storyId: String, postId: String): DBStoryPostEntity {
    // Arguments are swapped here, postId before storyId, and the flag starts false.
    return DBStoryPostEntity(postId, storyId, false)
  }
}
