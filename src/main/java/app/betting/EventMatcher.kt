/*
 * Pairs each event with at most one odds model by comparing home team names, away team names and
 * calendar dates. pairEvents keeps, for each event, the first model that passes all three checks,
 * and an unmatched event still yields a BetEvent without odds.
 */
package app.betting

import app.obnenix.ObneNixModel
import events.BetEvent
import events.Event
import java.time.ZoneOffset
import javax.inject.Inject

class EventMatcher @Inject constructor() {

    private fun matches(
        event: Event,
        obneNix: ObneNixModel,
    ): Boolean =
        matchesSubtitle(event, obneNix) && matchesName(event, obneNix) && matchesVenueId(event, obneNix)

    /**
     * Either name containing the other passes. A null odds name becomes an empty string, which
     * every name contains, so that check always passes.
     */
    private fun matchesName(
        event: Event,
        obneNix: ObneNixModel,
    ): Boolean = event.awayTeam.teamName.lowercase().contains(obneNix.awayTeamOdds.teamName?.lowercase() ?: "") ||
        obneNix.awayTeamOdds.teamName?.lowercase()?.contains(event.awayTeam.teamName.lowercase()) == true

    private fun matchesSubtitle(
        event: Event,
        obneNix: ObneNixModel,
    ): Boolean = event.homeTeam.teamName.lowercase().contains(obneNix.homeTeamOdds.teamName?.lowercase() ?: "") ||
        obneNix.homeTeamOdds.teamName?.lowercase()?.contains(event.homeTeam.teamName.lowercase()) == true

    /**
     * The event's date is shifted to UTC before comparing, so 01:00 at +02:00 counts as 23:00 UTC
     * on the previous day.
     */
    private fun matchesVenueId(
        event: Event,
        obneNix: ObneNixModel,
    ): Boolean = event.date.withZoneSameInstant(ZoneOffset.UTC).toLocalDate() == obneNix.matchDateTime.toLocalDate()

    fun pairEvents(
        events: List<Event>,
        betEvents: List<ObneNixModel>,
    ): List<BetEvent> = events.map { event ->
        val matched = betEvents.firstOrNull { obneNix ->
            matches(event, obneNix)
        }
        if (matched == null) {
            BetEvent(event = event)
        } else {
            BetEvent(event = event, obneNixModel = matched)
        }
    }
}
