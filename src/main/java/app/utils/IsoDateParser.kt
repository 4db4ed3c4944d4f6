package app.utils

import java.time.LocalDateTime
import javax.inject.Inject
import java.time.format.DateTimeFormatter

class IsoDateParser @Inject constructor() {
    /**
     * ISO_DATE_TIME also accepts an optional offset or zone after the time.
     */
    private val isoFormatter = DateTimeFormatter.ISO_DATE_TIME

    // Strips every "Z" so a UTC timestamp parses as a local date-time
    fun parseDateTime(dateString: String): LocalDateTime {
        return LocalDateTime.parse(dateString.replace("Z", ""), isoFormatter)
    }

    private companion object
}
