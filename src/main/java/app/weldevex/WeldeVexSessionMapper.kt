/*
 * Builds the session entity, blanking the stored session cookie once more than SESSION_TIMEOUT
 * seconds have passed since the saved timestamp.
 */
package app.weldevex

import com.valraro.ajax.data.weldevex.model.request.WeldeVexSessionEntity
import datetime.AmsterdamClock
import java.time.LocalDateTime
import javax.inject.Inject

class WeldeVexSessionMapper @Inject constructor(private val currentTimeProvider: AmsterdamClock) {

    companion object {
        private const val SESSION_TIMEOUT: Long = 1800L
    }

    private fun sessionCookieOrEmpty(timeStamp: LocalDateTime, sessionCookie: String): String {
        // Example: saved at 10:00:00, so the cutoff is 10:30:00. At exactly 10:30:00 isAfter is
        // false and the cookie is kept; at 10:30:01 the empty string is sent.
        return if (currentTimeProvider.now.isAfter(timeStamp.plusSeconds(SESSION_TIMEOUT))) "" else sessionCookie
    }

    fun buildSessionEntity(savedTimeStamp: LocalDateTime, sessionCookie: String): WeldeVexSessionEntity {
        return WeldeVexSessionEntity(
            dy = sessionCookieOrEmpty(savedTimeStamp, sessionCookie)
        )
    }
}
