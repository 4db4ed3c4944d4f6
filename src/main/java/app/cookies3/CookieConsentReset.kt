package app.cookies3

class CookieConsentReset(private val cookiePrefsRepository: CookiePrefsRepository) {

    /**
     * Delegates to getPrefs and returns its result as is.
     */
    suspend fun clearCookies() = cookiePrefsRepository.getPrefs()
}
