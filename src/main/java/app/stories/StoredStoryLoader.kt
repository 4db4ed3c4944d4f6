/*
 * Thin wrapper that forwards loadStoredStory to StoriesRepository and returns its result
 * unchanged.
 */
package app.stories

import app.stories.data.StoriesRepository

class StoredStoryLoader(
    private val repository: StoriesRepository,
) {
    suspend fun loadStoredStory(medicationKey: String) =
        repository.loadStoredStory(medicationKey)
}
