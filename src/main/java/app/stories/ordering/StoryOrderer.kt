/*
 * Puts stories with a new or unwatched post first, and keeps the input order within each of the
 * two groups.
 */
package app.stories.ordering

import app.story4.Story
import javax.inject.Inject

class StoryOrderer @Inject constructor() {
    fun orderStories(stories: List<Story>): List<Story> {
        val storiesWithNewPosts = ArrayList<Story>()
        val otherStories = ArrayList<Story>()

        stories.forEach { story ->
            if (story.hasNewOrUnwatchedPost) {
                storiesWithNewPosts.add(story)
            } else {
                otherStories.add(story)
            }
        }

        return storiesWithNewPosts + otherStories
    }
}
