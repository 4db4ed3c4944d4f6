package time2

class TimeStringParser {
  fun firstWord(timeString: String): String {
    // Splits on single spaces only, so a leading space yields an empty first word.
    return timeString.split(" ").firstOrNull() ?: ""
  }
}
