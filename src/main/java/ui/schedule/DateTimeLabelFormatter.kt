/*
 * Builds a "date : time" label with month first only when the formatter's locale equals
 * Locale.ENGLISH. Any other locale, including English with a country, gets dd.MM.yyyy.
 */
package ui.schedule

import datetime.DateFormatter
import java.time.LocalDate
import java.util.Locale
import javax.inject.Inject

class DateTimeLabelFormatter @Inject constructor(private val dateFormatter: DateFormatter) {

    fun formatDateTime(startDate: LocalDate, startTime: String): String {
        val dateFormat = if (dateFormatter.locale == Locale.ENGLISH) {
            "MM.dd.yyyy"
        } else {
            "dd.MM.yyyy"
        }
        return "%s : %s".format(
            dateFormatter.format(startDate, dateFormat),
            startTime,
        )
    }
}
