package app.datetime2

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import javax.inject.Inject

/**
 * [IsoDateTimeParser] parses ISO local date-time strings such as
 *
 * "yyyy-MM-dd'T'HH:mm:ss".
 */
class IsoDateTimeParser @Inject constructor() {
    /**
     * The text must carry no offset or zone. That, or malformed text, throws
     * DateTimeParseException.
     */
    fun parseDateTime(date: String): LocalDateTime {
        return LocalDateTime.parse(date, DateTimeFormatter.ISO_LOCAL_DATE_TIME)
    }
}
