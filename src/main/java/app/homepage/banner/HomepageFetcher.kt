/*
 * Loads the homepage payload through the repository's load call, using a homepage request whose
 * selector holds only the given user id, and returns the repository's result unchanged.
 */
package app.homepage.banner

import app.banner.source.WeldeVexChoose
import app.banner.source.WeldeVexSelector
import app.banner.source.WeldeVexType
import app.banner.source.NoSelector
import app.repository.ItemRepository
import javax.inject.Inject

/**
 * Loads the homepage payload.
 */
class HomepageFetcher @Inject constructor(
    private val repository: ItemRepository,
) {
    suspend fun loadHomepage(userId: String) =
        repository.load(
            WeldeVexChoose(
                type = WeldeVexType.HOMEPAGE,
                selector = WeldeVexSelector(
                    listOf(userId)
                ),
                data = NoSelector,
            ),
        )
}
