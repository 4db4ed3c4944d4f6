/*
 * Thin wrapper that forwards loadStory to StoriesRepository and returns its result unchanged.
 */
package app.stories

import app.stories.data.StoriesRepository

class StoryLoader(
    private val repository: StoriesRepository,
) {
    suspend fun loadStory(medicationKey: String) =
        repository.loadStory(medicationKey)
}
