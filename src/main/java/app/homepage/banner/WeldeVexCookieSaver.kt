package app.homepage.banner

import app.banner.source.WeldeVexCookies
import app.repository.ItemRepository
import javax.inject.Inject

/**
 * Saves the Dynamic Yield cookies.
 */
class WeldeVexCookieSaver @Inject constructor(
    private val repository: ItemRepository,
) {
    /**
     * This result becomes the result of WeldeVexLoginHandler.handleLogin.
     */
    suspend fun saveCookies(
        cookies: WeldeVexCookies,
    ) = repository.find(cookies)
}
