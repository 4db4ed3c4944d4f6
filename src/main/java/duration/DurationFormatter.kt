/*
 * Formats a count of seconds as a clock string in the date formatter's locale. It picks the
 * pattern from the largest unit that is above zero, so hours appear only when there is at least
 * one.
 */
package duration

import datetime.DateFormatter
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class DurationFormatter @Inject internal constructor(private val dateFormatter: DateFormatter) {

  // duration is given in seconds
  internal fun formatDuration(duration: Long): String {
    // Hours are not wrapped into days, so 90000 s (25 h) formats as "25:00:00".
    val hours = TimeUnit.SECONDS.toHours(duration).toInt()
    // Minutes and seconds are remainders after the larger units. For example, 3725 s gives 1 hour,
    // 62 % 60 = 2 minutes and 5 seconds, which formats as "1:02:05".
    val minutes = TimeUnit.SECONDS.toMinutes(duration).toInt() % 60
    val seconds = TimeUnit.SECONDS.toSeconds(duration).toInt() % 60

    return when {
      hours > 0 -> {
        String.format(
          locale = dateFormatter.locale,
          format = "%d:%02d:%02d",
          args = *arrayOf<Any>(hours, minutes, seconds)
        )
      }
      minutes > 0 -> {
        String.format(
          locale = dateFormatter.locale,
          format = "%02d:%02d",
          args = *arrayOf<Any>(minutes, seconds)
        )
      }
      // A duration of 45 s formats as "00:45". Zero or any negative duration makes every unit
      // non-positive and falls to "00:00".
      seconds > 0 -> {
        String.format(
          locale = dateFormatter.locale,
          format = "00:%02d",
          args = *arrayOf<Any>(seconds)
        )
      }
      else -> "00:00"
    }
  }
}
