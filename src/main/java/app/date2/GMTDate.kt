/*
 * Holds a date and time split into calendar fields, plus a millisecond timestamp. Ordering uses
 * only the timestamp, while equality and hashing use every field. Two values can therefore compare
 * as 0 yet still be unequal when their fields differ.
 */
package app.date2

public class GMTDate(
    public val seconds: Int,
    public val minutes: Int,
    public val hours: Int,
    public val dayOfWeek: WeekDay,
    public val dayOfMonth: Int,
    public val dayOfYear: Int,
    public val month: Month,
    public val year: Int,
    public val timestamp: Long
) : Comparable<GMTDate> {
    /**
     * Only the timestamp takes part here, so sorting ignores the field values entirely.
     */
    public override operator fun compareTo(other: GMTDate): Int = timestamp.compareTo(other.timestamp)
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GMTDate) return false
        if (seconds != other.seconds) return false
        if (minutes != other.minutes) return false
        if (hours != other.hours) return false
        if (dayOfWeek != other.dayOfWeek) return false
        if (dayOfMonth != other.dayOfMonth) return false
        if (dayOfYear != other.dayOfYear) return false
        if (month != other.month) return false
        if (year != other.year) return false
        if (timestamp != other.timestamp) return false

        return true
    }

    /**
     * Combines the same nine fields that equals checks, each step multiplying by 31, so equal
     * values always hash alike.
     */
    override fun hashCode(): Int {
        var result = seconds
        result = 31 * result + minutes
        result = 31 * result + hours
        result = 31 * result + dayOfWeek.hashCode()
        result = 31 * result + dayOfMonth
        result = 31 * result + dayOfYear
        result = 31 * result + month.hashCode()
        result = 31 * result + year
        result = 31 * result + timestamp.hashCode()
        return result
    }

    override fun toString(): String {
        return "GMTDate(seconds=$seconds, minutes=$minutes, hours=$hours, dayOfWeek=$dayOfWeek, dayOfMonth=$dayOfMonth, dayOfYear=$dayOfYear, month=$month, year=$year, timestamp=$timestamp)"
    }

    public companion object {
        /**
         * The epoch instant, built through fromEpochMillis(0) from the GMT calendar.
         */
        public val START: GMTDate = fromEpochMillis(0)
    }
}
