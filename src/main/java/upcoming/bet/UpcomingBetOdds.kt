/*
 * Display pair of an odds label and its preformatted value, compared by both fields; the hash is
 * 31 times the title's hash plus the value's, so hashes 2 and 3 give 65.
 */
package upcoming.bet

class UpcomingBetOdds(
    val title: CharSequence,
    val value: String
) {
    override fun toString(): String {
        return "UpcomingBetOdds(title=$title, value=$value)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UpcomingBetOdds) return false

        if (title != other.title) return false
        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + value.hashCode()
        return result
    }
}
