/*
 * Builds the user entity from a saved cookie and a do-not-track flag. When the injected clock's
 * current time is more than a year past the cookie's saved timestamp, the entity gets an empty
 * string in place of the cookie.
 */
package app.weldevex

import com.valraro.ajax.data.weldevex.model.request.WeldeVexUserEntity
import datetime.AmsterdamClock
import java.time.LocalDateTime
import javax.inject.Inject

class WeldeVexUserFactory @Inject constructor(
    private val currentTimeProvider: AmsterdamClock,
) {

    companion object

    fun createUserEntity(
        savedTimeStamp: LocalDateTime,
        userCookie: String,
        doNotTrack: Boolean,
    ): WeldeVexUserEntity =
        WeldeVexUserEntity(
            savedTimeStamp.valueIfFresh(userCookie),
            doNotTrack,
        )

    // 31,556,926 seconds is one year; older values are dropped.
    private fun LocalDateTime.valueIfFresh(value: String): String =
        if (currentTimeProvider.now.isAfter(plusSeconds(31_556_926L))) {
            ""
        } else {
            // Exactly one year after saving, isAfter is still false, so the cookie is kept until
            // the clock passes that instant.
            value
        }
}
