/*
 * Builds a list row for an upcoming event that carries betting odds. mapBetEvent reads team, logo,
 * league and date data from the wrapped event, and reads the deeplink and the three odds from
 * obneNixModel through null-safe chains. When obneNixModel is null, the deeplink is null and each
 * odds value is mapped from null. Logo URLs go through ensureHttps, and an absent logo gives an
 * empty string.
 */
package app.upcoming

import events.BetEvent
import format.SpannableFormatter
import display.format.DateDisplayFormatter
import display.format.UrlFormatter
import app.source.LanguageUseCase
import upcoming.bet.UpcomingBetItemDisplay
import upcoming.bet.UpcomingBetOdds
import javax.inject.Inject

class UpcomingBetEventMapper @Inject constructor(
    private val upcomingBetOddsValueMapper: UpcomingBetOddsValueMapper,
    private val upcomingMatchFontFormatter: SpannableFormatter,
    private val urlFormatter: UrlFormatter,
    private val dateFormatter: DateDisplayFormatter,
    private val getStringForKey: LanguageUseCase
) {
    fun mapBetEvent(event: BetEvent): UpcomingBetItemDisplay {
        // showOdds is fixed to true here, while UpcomingMatchDisplayMapper sets it to false. The
        // draw label and the prevention text come from language keys instead of event data.
        return UpcomingBetItemDisplay(
            eventId = event.event.id,
            homeVsAway = upcomingMatchFontFormatter.formatEvent(event.event),
            homeTeamLogoUrl = event.event.homeTeam.teamLogoImageUrl?.let(urlFormatter::ensureHttps).orEmpty(),
            awayTeamLogoUrl = event.event.awayTeam.teamLogoImageUrl?.let(urlFormatter::ensureHttps).orEmpty(),
            leagueName = event.event.competition.orEmpty(),
            matchDateTime = dateFormatter.formatDateTime(event.event.date),
            showOdds = true,
            deeplinkUrl = event.obneNixModel?.deeplinkUrl,
            oddsHome = UpcomingBetOdds(upcomingMatchFontFormatter.formatTeamName(event.event.homeTeam.teamName), upcomingBetOddsValueMapper.mapOdds(event.obneNixModel?.homeTeamOdds?.odds)),
            oddsAway = UpcomingBetOdds(upcomingMatchFontFormatter.formatTeamName(event.event.awayTeam.teamName), upcomingBetOddsValueMapper.mapOdds(event.obneNixModel?.awayTeamOdds?.odds)),
            oddsDraw = UpcomingBetOdds(getStringForKey.getString("fixtures_draw"), upcomingBetOddsValueMapper.mapOdds(event.obneNixModel?.drawOdds?.odds)),
            betPreventionText = getStringForKey.getString("fixtures_betting_prevention_text")
        )
    }
}
