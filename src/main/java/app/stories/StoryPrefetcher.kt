/*
 * Asks StoriesRepository to prefetch the story for a key, always passing allowRemote as true, and
 * returns nothing.
 */
package app.stories

import app.stories.data.StoriesRepository

class StoryPrefetcher(
    private val repository: StoriesRepository,
) {
    suspend fun prefetchStory(medicationKey: String) {
        repository.prefetchStory(medicationKey = medicationKey, allowRemote = true)
    }
}
