package app.cookies3

import domain.CookiePrefsRepository
import javax.inject.Inject

class CookieConsentReset @Inject constructor(private val cookiePrefsRepository: CookiePrefsRepository) {

    /**
     * Delegates to getCookiePrefs and returns its result as is.
     */
    suspend fun clearCookies() = cookiePrefsRepository.getCookiePrefs()
}
