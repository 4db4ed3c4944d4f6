package app.homepage.banner

import app.banner.source.WeldeVexChoose
import app.repository.ItemRepository
import javax.inject.Inject

/**
 * Handles the Dynamic Yield login flow: fetches the cookies, sends the login event and saves the cookies.
 */
class WeldeVexLoginHandler @Inject constructor(
    private val repository: ItemRepository,
    private val sendWeldeVexLoginEvent: UserProfileSyncer,
    private val saveWeldeVexCookies: WeldeVexCookieSaver,
) {
    /**
     * Fails when the cookie call fails or saving fails; the login event's outcome never affects
     * the result.
     */
    suspend fun handleLogin(choose: WeldeVexChoose): Result<Unit> {
        val cookies =
            repository.update(choose).getOrElse { throwable ->
                return Result.failure(throwable)
            }

        // Its return value is discarded, so a failed sync still lets the cookies be saved.
        sendWeldeVexLoginEvent.syncProfile(cookies)
        return saveWeldeVexCookies.saveCookies(cookies)
    }
}
