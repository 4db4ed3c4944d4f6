/*
 * Builds the hero item of the upcoming-bets list, plus helpers that turn its times into display
 * strings. mapHeroEvent follows UpcomingBetEventMapper but stores the raw event date as startDate
 * next to a readable form. mapHeroDates later reads that raw startDate, so it relies on
 * mapHeroEvent having kept the unformatted value. mapDateRange stands alone and splits a Long time
 * value into display parts.
 */
package app.upcoming

import events.BetEvent
import format.SpannableFormatter
import display.format.DateDisplayFormatter
import display.format.UrlFormatter
import app.source.LanguageUseCase
import upcoming.bet.DateRangeDisplay
import upcoming.bet.UpcomingBetHeroItemDisplay
import upcoming.bet.UpcomingBetOdds
import upcoming.bet.UpcomingBetTimeDate
import javax.inject.Inject

class UpcomingBetHeroDisplayMapper @Inject constructor(
    private val upcomingBetOddsValueMapper: UpcomingBetOddsValueMapper,
    private val upcomingMatchFontFormatter: SpannableFormatter,
    private val urlFormatter: UrlFormatter,
    private val dateFormatter: DateDisplayFormatter,
    private val getStringForKey: LanguageUseCase
) {
    /**
     * The same selectedTime is formatted twice, once as hours and minutes and once as seconds of
     * the minute, while startDate passes through unchanged.
     */
    fun mapDateRange(selectedTime: Long, startDate: String): DateRangeDisplay {
        return DateRangeDisplay(
            date = startDate,
            time = dateFormatter.formatElapsedHoursMinutes(selectedTime),
            seconds = dateFormatter.formatSecondsOfMinute(selectedTime)
        )
    }

    fun mapHeroEvent(event: BetEvent): UpcomingBetHeroItemDisplay {
        return UpcomingBetHeroItemDisplay(
            eventId = event.event.id,
            homeVsAway = upcomingMatchFontFormatter.formatEvent(event.event),
            homeTeamLogoUrl = event.event.homeTeam.teamLogoImageUrl?.let(urlFormatter::ensureHttps).orEmpty(),
            awayTeamLogoUrl = event.event.awayTeam.teamLogoImageUrl?.let(urlFormatter::ensureHttps).orEmpty(),
            leagueName = event.event.competition.orEmpty(),
            startDate = event.event.date,
            readableStartDate = dateFormatter.formatDateTime(event.event.date),
            deeplinkUrl = event.obneNixModel?.deeplinkUrl,
            oddsHome = UpcomingBetOdds(upcomingMatchFontFormatter.formatTeamName(event.event.homeTeam.teamName), upcomingBetOddsValueMapper.mapOdds(event.obneNixModel?.homeTeamOdds?.odds)),
            oddsAway = UpcomingBetOdds(upcomingMatchFontFormatter.formatTeamName(event.event.awayTeam.teamName), upcomingBetOddsValueMapper.mapOdds(event.obneNixModel?.awayTeamOdds?.odds)),
            oddsDraw = UpcomingBetOdds(getStringForKey.getString("fixtures_draw"), upcomingBetOddsValueMapper.mapOdds(event.obneNixModel?.drawOdds?.odds)),
            betPreventionText = getStringForKey.getString("fixtures_betting_prevention_text")
        )
    }

    /**
     * Works from the raw startDate rather than readableStartDate, and formatDate and formatTime
     * each format the same string independently.
     */
    fun mapHeroDates(event: UpcomingBetHeroItemDisplay): UpcomingBetTimeDate {
        return UpcomingBetTimeDate(
            matchDate = dateFormatter.formatDate(event.startDate),
            matchTime = dateFormatter.formatTime(event.startDate)
        )
    }
}
