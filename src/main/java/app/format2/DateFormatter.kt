/*
 * Renders a date-time as day-month-year text through the injected pattern formatter.
 */
package app.format2

import datetime.DateFormatter as PatternDateFormatter
import java.time.LocalDateTime
import javax.inject.Inject

class DateFormatter @Inject constructor(private val dateFormatter: PatternDateFormatter) {

    fun format(date: LocalDateTime): String = dateFormatter.format(date, "dd-MM-yyyy")
}
