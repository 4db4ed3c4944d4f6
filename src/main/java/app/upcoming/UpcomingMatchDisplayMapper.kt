/*
 * Builds odds-free list rows for upcoming fixtures, with showOdds false and no deeplink.
 * mapFixture takes a bare Event and mapMatch takes a BetEvent, and both read the same fields. Both
 * normalize logos through ensureHttps with an empty-string fallback and format the kick-off from
 * startDate, startTime and date together.
 */
package app.upcoming

import events.BetEvent
import events.Event
import format.EventDateFormatter
import format.SpannableFormatter
import display.format.UrlFormatter
import upcoming.bet.UpcomingBetItemDisplay
import javax.inject.Inject

class UpcomingMatchDisplayMapper @Inject constructor(
    private val urlFormatter: UrlFormatter,
    private val upcomingMatchFontFormatter: SpannableFormatter,
    private val upcomingMatchStartTimeFormatter: EventDateFormatter
) {
    /**
     * The start time here combines three fields through EventDateFormatter, while the bet mappers
     * format only event.date through DateDisplayFormatter. The same event can therefore show
     * differently formatted times depending on its row type.
     */
    fun mapFixture(event: Event): UpcomingBetItemDisplay {
        return UpcomingBetItemDisplay(
            eventId = event.id,
            homeVsAway = upcomingMatchFontFormatter.formatEvent(event),
            homeTeamLogoUrl = event.homeTeam.teamLogoImageUrl?.let(urlFormatter::ensureHttps).orEmpty(),
            awayTeamLogoUrl = event.awayTeam.teamLogoImageUrl?.let(urlFormatter::ensureHttps).orEmpty(),
            leagueName = event.competition.orEmpty(),
            matchDateTime = upcomingMatchStartTimeFormatter.formatDate(event.startDate, event.startTime, event.date),
            showOdds = false,
            deeplinkUrl = null
        )
    }

    /**
     * This produces the same output as mapFixture on the wrapped event. Any obneNixModel is
     * ignored.
     */
    fun mapMatch(event: BetEvent): UpcomingBetItemDisplay {
        // The odds, draw and prevention-text arguments are not passed, so those fields take the
        // defaults UpcomingBetItemDisplay declares. Any field change here needs the same change in
        // mapFixture to keep both outputs matching.
        return UpcomingBetItemDisplay(
            eventId = event.event.id,
            homeVsAway = upcomingMatchFontFormatter.formatEvent(event.event),
            homeTeamLogoUrl = event.event.homeTeam.teamLogoImageUrl?.let(urlFormatter::ensureHttps).orEmpty(),
            awayTeamLogoUrl = event.event.awayTeam.teamLogoImageUrl?.let(urlFormatter::ensureHttps).orEmpty(),
            leagueName = event.event.competition.orEmpty(),
            matchDateTime = upcomingMatchStartTimeFormatter.formatDate(event.event.startDate, event.event.startTime, event.event.date),
            showOdds = false,
            deeplinkUrl = null
        )
    }
}
