/*
 * Maps a StoryEntity to its database entity, carrying over only id and hash, each passed through
 * checkNotNull first.
 */
package app.story.mapper

import app.util3.checkNotNull
import com.valraro.ajax.data.stories.model.StoryEntity
import com.valraro.ajax.data.stories.room.model.DBStoryEntity
import javax.inject.Inject

class StoryEntityMapper @Inject constructor() {

  fun toDbStoryEntity(story: StoryEntity): DBStoryEntity {
    return DBStoryEntity(checkNotNull(story.id), checkNotNull(story.hash))
  }
}
