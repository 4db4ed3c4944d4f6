package app.refresh

import datetime.AmsterdamClock
import java.time.LocalDateTime

class RefreshState(
    currentTimeProvider: AmsterdamClock,
) {
    /**
     * Initialised to one day before the clock's current time.
     */
    var timestamp: LocalDateTime = currentTimeProvider.now.minusDays(1)

    var pageToken: String = ""
    var sortKey: String = ""
}
