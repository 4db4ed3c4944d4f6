package app.upcoming

import events.BetEvent
import format.SpannableFormatter
import formatters.DateFormatter
import formatters.UrlFormatter
import app.source.LanguageUseCase
import upcoming.bet.DateRangeDisplay
import upcoming.bet.UpcomingBetHeroItemDisplay
import upcoming.bet.UpcomingBetOdds
import upcoming.bet.UpcomingBetTimeDate

internal class UpcomingBetHeroDisplayMapper(
    private val upcomingBetOddsValueMapper: UpcomingBetOddsValueMapper,
    private val upcomingMatchFontFormatter: SpannableFormatter,
    private val urlFormatter: UrlFormatter,
    private val dateFormatter: DateFormatter,
    private val getStringForKey: LanguageUseCase
) {
    /**
     * Start and end are both derived from the same selectedTime. The selected value is passed
     * through unformatted.
     */
    fun mapDateRange(selectedTime: Long, startDate: String): DateRangeDisplay {
        return DateRangeDisplay(
            start = dateFormatter.formatRangeStart(selectedTime),
            end = dateFormatter.formatRangeEnd(selectedTime),
            selected = startDate
        )
    }

    /**
     * Unlike mapBetEvent, this keeps the raw event date as startDate so that mapHeroDates can
     * later split it into separate date and time strings.
     */
    fun mapHeroEvent(event: BetEvent): UpcomingBetHeroItemDisplay {
        return UpcomingBetHeroItemDisplay(
            id = event.event.id,
            eventTitle = upcomingMatchFontFormatter.formatEvent(event.event),
            teamLogoUrl1 = event.event.homeTeam.logoUrl?.let(urlFormatter::formatUrl).orEmpty(),
            teamLogoUrl2 = event.event.awayTeam.logoUrl?.let(urlFormatter::formatUrl).orEmpty(),
            competition = event.event.competition.orEmpty(),
            startDate = event.event.date,
            date = dateFormatter.formatDateTime(event.event.date),
            deeplinkUrl = event.obneNixModel?.deeplinkUrl,
            team1 = UpcomingBetOdds(upcomingMatchFontFormatter.formatTeamName(event.event.homeTeam.name), upcomingBetOddsValueMapper.mapOdds(event.obneNixModel?.homeTeamOdds?.odds)),
            team2 = UpcomingBetOdds(upcomingMatchFontFormatter.formatTeamName(event.event.awayTeam.name), upcomingBetOddsValueMapper.mapOdds(event.obneNixModel?.awayTeamOdds?.odds)),
            draw = UpcomingBetOdds(getStringForKey.getString("fixtures_draw"), upcomingBetOddsValueMapper.mapOdds(event.obneNixModel?.drawOdds?.odds)),
            bettingPreventionText = getStringForKey.getString("fixtures_betting_prevention_text")
        )
    }

    /**
     * This reads the unformatted startDate kept on the hero item, not the combined date string.
     */
    fun mapHeroDates(event: UpcomingBetHeroItemDisplay): UpcomingBetTimeDate {
        return UpcomingBetTimeDate(
            date = dateFormatter.formatDate(event.startDate),
            time = dateFormatter.formatTime(event.startDate)
        )
    }
}
