/*
 * Match time and date as two preformatted strings, a subtype of the sealed UpcomingBetTime; equals
 * requires both strings to match, and the hash is matchTime's hash times 31 plus matchDate's.
 */
package upcoming.bet

class UpcomingBetTimeDate(
    val matchTime: String,
    val matchDate: String
) : UpcomingBetTime() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UpcomingBetTimeDate) return false

        if (matchTime != other.matchTime) return false
        if (matchDate != other.matchDate) return false

        return true
    }

    override fun hashCode(): Int {
        var result = matchTime.hashCode()
        result = 31 * result + matchDate.hashCode()
        return result
    }

    override fun toString(): String {
        return "UpcomingBetTimeDate(matchTime=$matchTime, matchDate=$matchDate)"
    }
}
