package app.upcoming

import events.BetEvent
import format.SpannableFormatter
import formatters.DateFormatter
import formatters.UrlFormatter
import app.source.LanguageUseCase
import upcoming.bet.UpcomingBetItemDisplay
import upcoming.bet.UpcomingBetOdds

internal class UpcomingBetEventMapper(
    private val upcomingBetOddsValueMapper: UpcomingBetOddsValueMapper,
    private val upcomingMatchFontFormatter: SpannableFormatter,
    private val urlFormatter: UrlFormatter,
    private val dateFormatter: DateFormatter,
    private val getStringForKey: LanguageUseCase
) {
    /**
     * hasBet is always true here. The offer is still read null-safely, so a null offer gives a
     * null deeplink and passes null odds to mapOdds. The draw label and prevention text come from
     * language keys.
     */
    fun mapBetEvent(event: BetEvent): UpcomingBetItemDisplay {
        return UpcomingBetItemDisplay(
            id = event.event.id,
            eventTitle = upcomingMatchFontFormatter.formatEvent(event.event),
            teamLogoUrl1 = event.event.homeTeam.logoUrl?.let(urlFormatter::formatUrl).orEmpty(),
            teamLogoUrl2 = event.event.awayTeam.logoUrl?.let(urlFormatter::formatUrl).orEmpty(),
            competition = event.event.competition.orEmpty(),
            date = dateFormatter.formatDateTime(event.event.date),
            hasBet = true,
            deeplinkUrl = event.obneNixModel?.deeplinkUrl,
            team1 = UpcomingBetOdds(upcomingMatchFontFormatter.formatTeamName(event.event.homeTeam.name), upcomingBetOddsValueMapper.mapOdds(event.obneNixModel?.homeTeamOdds?.odds)),
            team2 = UpcomingBetOdds(upcomingMatchFontFormatter.formatTeamName(event.event.awayTeam.name), upcomingBetOddsValueMapper.mapOdds(event.obneNixModel?.awayTeamOdds?.odds)),
            draw = UpcomingBetOdds(getStringForKey.getString("fixtures_draw"), upcomingBetOddsValueMapper.mapOdds(event.obneNixModel?.drawOdds?.odds)),
            bettingPreventionText = getStringForKey.getString("fixtures_betting_prevention_text")
        )
    }
}
