/*
 * Wraps java.time parsing of ISO and custom-pattern strings; each method is stateless and throws
 * DateTimeParseException on malformed text.
 */
package app.date

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import javax.inject.Inject

class DateParser @Inject constructor() {
    /**
     * Needs full zoned date-time text; the date part is kept and the time and zone are dropped.
     */
    fun parseLocalDate(localDate: String): LocalDate = LocalDate.parse(localDate, DateTimeFormatter.ISO_ZONED_DATE_TIME)

    fun parseLocalDateTime(text: String): LocalDateTime {
        // Every Z is removed so a UTC-suffixed timestamp parses as a local date-time without a
        // zone.
        val sanitized = text.replace("Z", "")
        return LocalDateTime.parse(sanitized, DateTimeFormatter.ISO_DATE_TIME)
    }

    fun parseZonedDateTime(text: String): ZonedDateTime {
        return ZonedDateTime.parse(text, DateTimeFormatter.ISO_ZONED_DATE_TIME)
    }

    fun parseLocalDateWithPattern(localDate: String, pattern: String): LocalDate {
        return LocalDate.parse(localDate, DateTimeFormatter.ofPattern(pattern))
    }

    companion object
}
