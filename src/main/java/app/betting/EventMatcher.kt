package app.betting

import app.obnenix.ObneNixModel
import events.BetEvent
import events.Event

class EventMatcher {

    private fun matches(
        event: Event,
        obneNix: ObneNixModel,
    ): Boolean =
        matchesSubtitle(event, obneNix) && matchesName(event, obneNix) && matchesVenueId(event, obneNix)

    /**
     * A null odds name becomes "", which every team name contains, so it always matches. Otherwise
     * either name may contain the other, ignoring case.
     */
    private fun matchesName(
        event: Event,
        obneNix: ObneNixModel,
    ): Boolean = event.awayTeam.name.lowercase().contains(obneNix.awayTeamOdds.name?.lowercase() ?: "") ||
        obneNix.awayTeamOdds.name?.lowercase()?.contains(event.awayTeam.name.lowercase()) == true

    private fun matchesSubtitle(
        event: Event,
        obneNix: ObneNixModel,
    ): Boolean = event.homeTeam.name.lowercase().contains(obneNix.homeTeamOdds.name?.lowercase() ?: "") ||
        obneNix.homeTeamOdds.name?.lowercase()?.contains(event.homeTeam.name.lowercase()) == true

    private fun matchesVenueId(
        event: Event,
        obneNix: ObneNixModel,
    ): Boolean = event.date.venueId == obneNix.matchDateTime.venueId

    /**
     * Each event keeps its order and takes the first offer matching home, away and venue. One
     * offer can pair with several events, and unmatched events carry no offer.
     */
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
            BetEvent(event = event, obneNix = matched)
        }
    }
}
