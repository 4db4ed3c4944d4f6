package app.upcoming

import events.BetEvent
import events.Event
import format.EventDateFormatter
import format.SpannableFormatter
import formatters.UrlFormatter
import upcoming.bet.UpcomingBetItemDisplay

internal class UpcomingMatchDisplayMapper(
    private val urlFormatter: UrlFormatter,
    private val upcomingMatchFontFormatter: SpannableFormatter,
    private val upcomingMatchStartTimeFormatter: EventDateFormatter
) {
    /**
     * hasBet is false and the deeplink is null, so no bet content is attached. The date comes from
     * startDate, startTime and date together, unlike the bet mappers, which format only date.
     */
    fun mapFixture(event: Event): UpcomingBetItemDisplay {
        return UpcomingBetItemDisplay(
            id = event.id,
            eventTitle = upcomingMatchFontFormatter.formatEvent(event),
            teamLogoUrl1 = event.homeTeam.logoUrl?.let(urlFormatter::formatUrl).orEmpty(),
            teamLogoUrl2 = event.awayTeam.logoUrl?.let(urlFormatter::formatUrl).orEmpty(),
            competition = event.competition.orEmpty(),
            date = upcomingMatchStartTimeFormatter.formatDate(event.startDate, event.startTime, event.date),
            hasBet = false,
            deeplinkUrl = null
        )
    }

    /**
     * This produces the same output as mapFixture on the wrapped event. Any obneNixModel is
     * ignored.
     */
    fun mapMatch(event: BetEvent): UpcomingBetItemDisplay {
        return UpcomingBetItemDisplay(
            id = event.event.id,
            eventTitle = upcomingMatchFontFormatter.formatEvent(event.event),
            teamLogoUrl1 = event.event.homeTeam.logoUrl?.let(urlFormatter::formatUrl).orEmpty(),
            teamLogoUrl2 = event.event.awayTeam.logoUrl?.let(urlFormatter::formatUrl).orEmpty(),
            competition = event.event.competition.orEmpty(),
            date = upcomingMatchStartTimeFormatter.formatDate(event.event.startDate, event.event.startTime, event.event.date),
            hasBet = false,
            deeplinkUrl = null
        )
    }
}
