/*
 * Forwards a login cookie value to EvbeVelCookieSyncer; MsalTokenRefresher calls it with each
 * newly refreshed token.
 */
package auth3

import app.cookies2.EvbeVelCookieSyncer
import javax.inject.Inject

class EvbeVelCookieSetter @Inject constructor(private val setEvbeVelLoginCookie: EvbeVelCookieSyncer) {
    suspend fun saveLoginCookie(loginCookie: String) {
        setEvbeVelLoginCookie.syncCookie(loginCookie)
    }
}
