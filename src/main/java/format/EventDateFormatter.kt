/*
 * Builds an event's date label, showing "start : end" when both times are present and otherwise
 * falling back to the injected formatter's rendering of the date.
 */
package format

import display.format.DateDisplayFormatter
import java.time.ZonedDateTime
import javax.inject.Inject

class EventDateFormatter @Inject constructor(private val dateFormatter: DateDisplayFormatter) {

  fun formatDate(startTime: String?, endTime: String?, dateTime: ZonedDateTime): String {
    return when {
      startTime != null && endTime != null -> "$startTime : $endTime"
      else -> dateFormatter.formatDate(dateTime)
    }
  }
}
