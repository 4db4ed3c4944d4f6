package auth3

import app.cookies2.EvbeVelCookieSyncer

class EvbeVelCookieSetter(private val setEvbeVelLoginCookie: EvbeVelCookieSyncer) {
    /**
     * Receives the newly refreshed token from MsalTokenRefresher as the cookie value.
     */
    suspend fun saveLoginCookie(loginCookie: String) {
        setEvbeVelLoginCookie.syncCookie(loginCookie)
    }
}
