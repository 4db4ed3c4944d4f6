/*
 * A singleton holding shared refresh state: a timestamp that starts one day before now, plus a
 * page token and sort key.
 */
package app.refresh

import datetime.AmsterdamClock
import java.time.LocalDateTime
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class RefreshState @Inject constructor(
    currentTimeProvider: AmsterdamClock,
) {
    var timestamp: LocalDateTime = currentTimeProvider.now.minusDays(1)

    var pageToken: String = ""
    var sortKey: String = ""
}
