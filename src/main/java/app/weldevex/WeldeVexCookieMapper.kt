/*
 * Builds WeldeVexCookies from a response, stamped with the current clock time. The first cookie in
 * the list becomes the user cookie and the second becomes the session cookie.
 */
package app.weldevex

import app.banner.source.WeldeVexCookies
import app.util3.checkNotNull
import com.valraro.ajax.data.weldevex.model.response.WeldeVexResponseEntity
import datetime.AmsterdamClock
import javax.inject.Inject

class WeldeVexCookieMapper @Inject constructor(private val currentTimeProvider: AmsterdamClock) {
    fun mapCookies(entity: WeldeVexResponseEntity): Result<WeldeVexCookies> {
        // runCatching hands any thrown exception back as a failed Result instead of throwing to
        // the caller.
        return runCatching {
            val userCookie = entity.cookies.checkNotNull().firstOrNull()
            val sessionCookie = entity.cookies.checkNotNull().getOrNull(1)
            WeldeVexCookies(userCookie?.value.checkNotNull(), sessionCookie?.value.checkNotNull(), currentTimeProvider.now)
        }
    }
}
