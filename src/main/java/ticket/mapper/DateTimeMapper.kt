/*
 * Converts LocalDate and ZonedDateTime to and from text with java.time's default ISO-8601 parse
 * and toString; malformed input throws DateTimeParseException.
 */
package ticket.mapper

import java.time.LocalDate
import java.time.ZonedDateTime
import javax.inject.Inject

class DateTimeMapper @Inject constructor() {
    fun parseLocalDate(value: String): LocalDate = LocalDate.parse(value)
    fun formatLocalDate(value: LocalDate): String = value.toString()
    fun parseZonedDateTime(value: String): ZonedDateTime = ZonedDateTime.parse(value)
    fun formatZonedDateTime(value: ZonedDateTime): String = value.toString()
}
