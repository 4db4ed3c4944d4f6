/*
 * Extracts the text before the first space of a time string.
 */
package time2

class TimeStringParser @javax.inject.Inject constructor() {
  fun firstWord(timeString: String): String {
    return timeString.split(" ").firstOrNull() ?: ""
  }
}
