/*
 * Converts an epoch-millis instant, or the current time when millis is null, into a GMTDate. It
 * reads the fields from a Calendar set to the GMT zone with the root locale.
 */
package app.date2

import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

private val GMT_ZONE = TimeZone.getTimeZone("GMT")

fun fromEpochMillis(millis: Long? = null): GMTDate {
    val calendar = Calendar.getInstance(GMT_ZONE, Locale.ROOT)

    return calendar.toGmtDate(millis)
}

fun Calendar.toGmtDate(millis: Long?): GMTDate {
    millis?.let { timeInMillis = it }
    // Adds the calendar's zone and DST offsets; for the GMT calendar made above both are 0, so
    // timestamp equals the epoch millis.
    val timestamp = timeInMillis + get(Calendar.ZONE_OFFSET) + get(Calendar.DST_OFFSET)
    val seconds = get(Calendar.SECOND)
    val minutes = get(Calendar.MINUTE)
    val hours = get(Calendar.HOUR_OF_DAY)
    // Calendar numbers Sunday 1 to Saturday 7; (x + 5) % 7 maps Monday 2 to 0 and Sunday 1 to 6.
    val dayOfWeek = WeekDay.from((get(Calendar.DAY_OF_WEEK) + 5) % 7)
    val dayOfMonth = get(Calendar.DAY_OF_MONTH)
    val dayOfYear = get(Calendar.DAY_OF_YEAR)
    // Calendar.MONTH is zero-based, with January as 0.
    val month = Month.from(get(Calendar.MONTH))
    val year = get(Calendar.YEAR)
    return GMTDate(seconds, minutes, hours, dayOfWeek, dayOfMonth, dayOfYear, month, year, timestamp)
}
