/*
 * Immutable display model for a featured upcoming match in the bet list, holding team, league,
 * start time, deep link and three odds entries that cannot be null. toString, equals and hashCode
 * are written by hand over the same twelve properties, so a property added or removed must be
 * changed in all three to keep equal items hashing alike.
 */
package upcoming.bet

import java.time.ZonedDateTime

class UpcomingBetHeroItemDisplay(
    val eventId: String,
    val homeVsAway: CharSequence,
    val homeTeamLogoUrl: String,
    val awayTeamLogoUrl: String,
    val leagueName: String,
    val startDate: ZonedDateTime,
    val readableStartDate: String,
    val deeplinkUrl: String?,
    val oddsHome: UpcomingBetOdds,
    val oddsAway: UpcomingBetOdds,
    val oddsDraw: UpcomingBetOdds,
    val betPreventionText: String
) : BetListItem() {
    override fun toString(): String {
        return "UpcomingBetHeroItemDisplay(eventId=$eventId, homeVsAway=$homeVsAway, homeTeamLogoUrl=$homeTeamLogoUrl, awayTeamLogoUrl=$awayTeamLogoUrl, leagueName=$leagueName, startDate=$startDate, readableStartDate=$readableStartDate, deeplinkUrl=$deeplinkUrl, oddsHome=$oddsHome, oddsAway=$oddsAway, oddsDraw=$oddsDraw, betPreventionText=$betPreventionText)"
    }

    /**
     * Compares all twelve properties in declaration order and stops at the first difference;
     * homeVsAway uses its own CharSequence equals, and startDate uses ZonedDateTime equality, so
     * the same instant in two different zones counts as different.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UpcomingBetHeroItemDisplay) return false

        if (eventId != other.eventId) return false
        if (homeVsAway != other.homeVsAway) return false
        if (homeTeamLogoUrl != other.homeTeamLogoUrl) return false
        if (awayTeamLogoUrl != other.awayTeamLogoUrl) return false
        if (leagueName != other.leagueName) return false
        if (startDate != other.startDate) return false
        if (readableStartDate != other.readableStartDate) return false
        if (deeplinkUrl != other.deeplinkUrl) return false
        if (oddsHome != other.oddsHome) return false
        if (oddsAway != other.oddsAway) return false
        if (oddsDraw != other.oddsDraw) return false
        if (betPreventionText != other.betPreventionText) return false

        return true
    }

    /**
     * Folds each property into the result with the 31 multiplier; only deeplinkUrl can be null,
     * and then it adds 0, so with a running value r a null link makes that step 31 * r.
     */
    override fun hashCode(): Int {
        var result = eventId.hashCode()
        result = 31 * result + homeVsAway.hashCode()
        result = 31 * result + homeTeamLogoUrl.hashCode()
        result = 31 * result + awayTeamLogoUrl.hashCode()
        result = 31 * result + leagueName.hashCode()
        result = 31 * result + startDate.hashCode()
        result = 31 * result + readableStartDate.hashCode()
        result = 31 * result + (deeplinkUrl?.hashCode() ?: 0)
        result = 31 * result + oddsHome.hashCode()
        result = 31 * result + oddsAway.hashCode()
        result = 31 * result + oddsDraw.hashCode()
        result = 31 * result + betPreventionText.hashCode()
        return result
    }
}
