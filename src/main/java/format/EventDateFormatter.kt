package format

import date.DateFormatter
import java.time.ZonedDateTime

class EventDateFormatter(private val dateFormatter: DateFormatter) {

  fun formatDate(startTime: String?, endTime: String?, dateTime: ZonedDateTime): String {
    return when {
      // The times are shown only when both exist; otherwise dateTime is formatted instead.
      startTime != null && endTime != null -> "$startTime : $endTime"
      else -> dateFormatter.format(dateTime)
    }
  }
}
