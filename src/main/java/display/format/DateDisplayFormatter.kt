/*
 * Turns ZonedDateTime values and millisecond durations into display text. The date methods pass a
 * pattern to the injected DateFormatter, and if it throws they log the exception and return an
 * empty string. The duration methods use only TimeUnit arithmetic.
 */
package display.format

import datetime.DateFormatter
import java.time.ZonedDateTime
import java.util.Locale
import java.util.concurrent.TimeUnit
import logging.Logger
import javax.inject.Inject

class DateDisplayFormatter @Inject constructor(private val dateFormatter: DateFormatter) {

    fun formatDate(date: ZonedDateTime): String {
        return try {
            // Month-first order is used only when the formatter's locale equals Locale.ENGLISH.
            // Every other locale gets day-first order.
            dateFormatter.format(date, if (dateFormatter.locale == Locale.ENGLISH) "MMMM dd, yyyy" else "dd MMMM yyyy")
        } catch (e: Exception) {
            Logger.error(e)
            ""
        }
    }

    fun formatDateTime(date: ZonedDateTime): String {
        return try {
            dateFormatter.format(date, if (dateFormatter.locale == Locale.ENGLISH) "E. MMMM dd yyyy : HH.mm" else "E. dd MMMM yyyy : HH.mm")
        } catch (e: Exception) {
            Logger.error(e)
            ""
        }
    }

    fun formatTime(zonedDateTime: ZonedDateTime): String {
        return try {
            dateFormatter.format(zonedDateTime, "HH:mm")
        } catch (e: Exception) {
            Logger.error(e)
            ""
        }
    }

    /**
     * Hours are not wrapped at a day: 5,400,000 ms gives 1 hour and 90 % 60 = 30 minutes, so
     * "01:30".
     */
    fun formatElapsedHoursMinutes(millis: Long): String {
        return String.format(
            dateFormatter.locale,
            "%02d:%02d",
            TimeUnit.MILLISECONDS.toHours(millis),
            TimeUnit.MILLISECONDS.toMinutes(millis) % TimeUnit.HOURS.toMinutes(1)
        )
    }

    fun formatSecondsOfMinute(millis: Long): String {
        // 65,000 ms gives 65 % 60 = 5 seconds, which is padded to "05".
        val seconds = TimeUnit.MILLISECONDS.toSeconds(millis) % TimeUnit.MINUTES.toSeconds(1)

        return if (seconds < 10) "0$seconds" else seconds.toString()
    }

}
