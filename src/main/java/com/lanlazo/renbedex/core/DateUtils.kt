/*
 * Converts date strings between SimpleDateFormat patterns, always parsing and printing in UTC.
 * reformatDate parses with parseToMillis and prints through formatMillis, which delegates to
 * formatWithFallback. Long.MIN_VALUE passes between them as the marker for a missing or
 * unparseable date. utcTimezone and utcCalendar are getters, so each read builds a fresh TimeZone
 * or Calendar and no calendar is shared between calls.
 */
package com.lanlazo.renbedex.core

import android.util.Log
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

internal object DateUtils {
    @JvmStatic
    val utcTimezone: TimeZone
        get() = TimeZone.getTimeZone("UTC")

    @JvmStatic
    val utcCalendar: Calendar
        get() = Calendar.getInstance(utcTimezone)

    /**
     * By default this uses no current-date fallback, unlike parseToMillis, so a null, blank or
     * unparseable date becomes Long.MIN_VALUE and then an empty string rather than today's date.
     */
    @JvmStatic
    fun reformatDate(
        date: String?,
        inputFormat: String,
        outputFormat: String,
        shouldUseCurrentDate: Boolean = false,
        shouldRollBackIfFuture: Boolean = false,
    ): String =
        formatMillis(
            parseToMillis(
                date,
                inputFormat,
                shouldUseCurrentDate,
                shouldRollBackIfFuture
            ),
            outputFormat
        )

    @JvmStatic
    fun parseToMillis(
        date: String?,
        dateFormat: String,
        shouldUseCurrentDate: Boolean = true,
        shouldRollBackIfFuture: Boolean = false,
    ): Long {
        return try {
            if (date != null && !date.isBlank()) {
                val candidate = getUtcFormat(
                    dateFormat
                ).parse(date)

                val updatedDate = if (candidate != null) {
                    // Moves a date that lies after now back one century, so a parsed 2050-03-01
                    // becomes 1950-03-01; dates not after now pass through unchanged.
                    if (shouldRollBackIfFuture && candidate.after(utcCalendar.time)) {
                        calendarAt(
                            candidate.time
                        ).apply {
                            add(Calendar.YEAR, -100)
                        }.time
                    } else candidate
                } else null

                (updatedDate?.time ?: if (shouldUseCurrentDate) utcCalendar.timeInMillis else Long.MIN_VALUE)
            } else if (shouldUseCurrentDate) {
                utcCalendar.timeInMillis
            } else Long.MIN_VALUE
        } catch (e: Exception) {
            if (shouldUseCurrentDate) utcCalendar.timeInMillis else Long.MIN_VALUE
        }
    }

    @JvmStatic
    fun formatMillis(millis: Long, outputFormat: String): String =
        formatWithFallback(millis, outputFormat, shouldGenerateCurrentDateAsFallback = false)

    @JvmStatic
    fun getUtcFormat(format: String): SimpleDateFormat =
        SimpleDateFormat(format, Locale.getDefault()).apply {
            timeZone = utcTimezone
        }

    @JvmStatic
    fun calendarAt(timeInMillis: Long): Calendar = utcCalendar.apply {
        this.timeInMillis = timeInMillis
    }

    fun formatWithFallback(
        millis: Long,
        outputFormat: String,
        shouldGenerateCurrentDateAsFallback: Boolean
    ): String {
        return try {
            // Only Long.MIN_VALUE with no fallback yields an empty string; MIN_VALUE with the
            // fallback formats the current time, and any other value is formatted as given.
            when {
                millis != Long.MIN_VALUE -> false
                else -> !shouldGenerateCurrentDateAsFallback
            }.let { shouldUseInput ->
                if (shouldUseInput) "" else getUtcFormat(outputFormat).format(
                    Date(
                        if (millis == Long.MIN_VALUE) utcCalendar.timeInMillis else millis
                    )
                )
            }
        } catch (e: Exception) {
            Log.e("DateUtils", "Failed to format date", e)
            ""
        }
    }
}
