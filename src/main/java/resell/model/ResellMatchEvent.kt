/*
 * Groups a match's resale tickets with its identifier, team names and a count of tickets for sale,
 * and compares, hashes and prints events by value across all five fields.
 */
package resell.model

class ResellMatchEvent(
    val matchEventId: String,
    val homeTeamName: String,
    val awayTeamName: String,
    val forSaleTicketCount: Int,
    val resellTickets: List<ResellTicket>,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ResellMatchEvent) return false

        if (matchEventId != other.matchEventId) return false
        if (homeTeamName != other.homeTeamName) return false
        if (awayTeamName != other.awayTeamName) return false
        if (forSaleTicketCount != other.forSaleTicketCount) return false
        // List equality compares elements in order, so the same tickets in a different order make
        // two events unequal.
        if (resellTickets != other.resellTickets) return false

        return true
    }

    override fun hashCode(): Int {
        var result = matchEventId.hashCode()
        result = 31 * result + homeTeamName.hashCode()
        result = 31 * result + awayTeamName.hashCode()
        // The count is already an Int, so it is folded in directly without calling hashCode.
        result = 31 * result + forSaleTicketCount
        result = 31 * result + resellTickets.hashCode()
        return result
    }

    override fun toString(): String {
        return "ResellMatchEvent(matchEventId=$matchEventId, homeTeamName=$homeTeamName, awayTeamName=$awayTeamName, forSaleTicketCount=$forSaleTicketCount, resellTickets=$resellTickets)"
    }
}
