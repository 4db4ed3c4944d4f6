package app.homepage.banner

import app.banner.source.WeldeVexChoose
import app.banner.source.WeldeVexData
import app.banner.source.WeldeVexType
import app.banner.source.NoSelector
import app.repository.ItemRepository

/**
 * Loads the homepage payload.
 */
class HomepageFetcher(
    private val repository: ItemRepository,
) {
    /**
     * Returns the repository result unchanged; its type is inferred from repository.load.
     */
    suspend fun loadHomepage(userId: String) =
        repository.load(
            WeldeVexChoose(
                type = WeldeVexType.HOMEPAGE,
                data = WeldeVexData(
                    listOf(userId)
                ),
                selector = NoSelector,
            ),
        )
}
