/*
 * Saves a single action by wrapping it in a one-element list for the repository's save call.
 */
package app.homepage.banner

import app.banner.source.WeldeVexAction
import app.repository.ItemRepository
import javax.inject.Inject

class WeldeVexListUpdater @Inject constructor(
    private val weldeVexRepository: ItemRepository,
) {
    suspend fun updateList(action: WeldeVexAction) =
        weldeVexRepository.save(listOf(action))
}
