/*
 * Immutable display model for a regular upcoming match in the bet list, whose match time is one
 * preformatted string; showOdds sits beside three optional odds and an optional prevention text
 * that default to null, and hand-written toString, equals and hashCode all cover the same twelve
 * properties.
 */
package upcoming.bet

class UpcomingBetItemDisplay(
    val eventId: String,
    val homeVsAway: CharSequence,
    val homeTeamLogoUrl: String,
    val awayTeamLogoUrl: String,
    val leagueName: String,
    val matchDateTime: String,
    val showOdds: Boolean,
    val deeplinkUrl: String?,
    val oddsHome: UpcomingBetOdds? = null,
    val oddsAway: UpcomingBetOdds? = null,
    val oddsDraw: UpcomingBetOdds? = null,
    val betPreventionText: String? = null
) : BetListItem() {
    override fun toString(): String {
        return "UpcomingBetItemDisplay(eventId=$eventId, homeVsAway=$homeVsAway, homeTeamLogoUrl=$homeTeamLogoUrl, awayTeamLogoUrl=$awayTeamLogoUrl, leagueName=$leagueName, matchDateTime=$matchDateTime, showOdds=$showOdds, deeplinkUrl=$deeplinkUrl, oddsHome=$oddsHome, oddsAway=$oddsAway, oddsDraw=$oddsDraw, betPreventionText=$betPreventionText)"
    }

    /**
     * Requires every property to match, stopping at the first difference; null odds equal only
     * null odds, and homeVsAway is compared with its own CharSequence equals, so the result
     * depends on its concrete type.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UpcomingBetItemDisplay) return false

        if (eventId != other.eventId) return false
        if (homeVsAway != other.homeVsAway) return false
        if (homeTeamLogoUrl != other.homeTeamLogoUrl) return false
        if (awayTeamLogoUrl != other.awayTeamLogoUrl) return false
        if (leagueName != other.leagueName) return false
        if (matchDateTime != other.matchDateTime) return false
        if (showOdds != other.showOdds) return false
        if (deeplinkUrl != other.deeplinkUrl) return false
        if (oddsHome != other.oddsHome) return false
        if (oddsAway != other.oddsAway) return false
        if (oddsDraw != other.oddsDraw) return false
        if (betPreventionText != other.betPreventionText) return false

        return true
    }

    /**
     * Same 31-multiplier fold in the field order used by equals; each of the five nullable
     * properties adds 0 when null, so with a running value r a null oddsHome makes that step 31 *
     * r + 0.
     */
    override fun hashCode(): Int {
        var result = eventId.hashCode()
        result = 31 * result + homeVsAway.hashCode()
        result = 31 * result + homeTeamLogoUrl.hashCode()
        result = 31 * result + awayTeamLogoUrl.hashCode()
        result = 31 * result + leagueName.hashCode()
        result = 31 * result + matchDateTime.hashCode()
        result = 31 * result + showOdds.hashCode()
        result = 31 * result + (deeplinkUrl?.hashCode() ?: 0)
        result = 31 * result + (oddsHome?.hashCode() ?: 0)
        result = 31 * result + (oddsAway?.hashCode() ?: 0)
        result = 31 * result + (oddsDraw?.hashCode() ?: 0)
        result = 31 * result + (betPreventionText?.hashCode() ?: 0)
        return result
    }
}
