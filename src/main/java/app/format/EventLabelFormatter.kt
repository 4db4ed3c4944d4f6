/*
 * Builds event labels as "date : stadium" text, picking a month-first date pattern when the
 * injected formatter's locale is English and day-first otherwise. Date and date-time inputs share
 * one private helper, while label joins an already formatted time and timeLabel gives only hours
 * and minutes.
 */
package app.format

import datetime.DateFormatter
import java.time.LocalDate
import java.time.ZonedDateTime
import java.time.temporal.TemporalAccessor
import java.util.Locale
import javax.inject.Inject

class EventLabelFormatter @Inject constructor(
    private val dateFormatter: DateFormatter
) {
    private fun formatWithPattern(value: TemporalAccessor, stadium: String): String {
        // Locale equality also compares country, so en_US is not Locale.ENGLISH and gets
        // "dd.MM.yyyy".
        val pattern = if (dateFormatter.locale == Locale.ENGLISH) "MM.dd.yyyy" else "dd.MM.yyyy"
        val date = dateFormatter.format(value, pattern)
        return String.format("%s : %s", date, stadium)
    }

    fun label(startTime: String, stadium: String): String {
        return "$startTime : $stadium"
    }

    fun dateLabel(startTime: LocalDate, stadium: String): String {
        return formatWithPattern(startTime, stadium)
    }

    fun dateTimeLabel(startTime: ZonedDateTime, stadium: String): String {
        return formatWithPattern(startTime, stadium)
    }

    fun timeLabel(startTime: ZonedDateTime): String {
        // Uses a 24-hour clock, so 3 pm gives "15:00".
        return dateFormatter.format(startTime, "HH:mm")
    }

}
