package app.galrovio

import app.fixtures.UpcomingDateFormatter
import app.played.PlayedEventDisplay
import events.PlayedEvent
import language.Language

internal class PlayedEventDisplayMapper(
    private val dateFormatter: UpcomingDateFormatter
) {
    /**
     * Each event maps to exactly one display, in the same order. The date is formatted for the
     * given language.
     */
    fun mapToDisplayModels(
        galroVio: List<PlayedEvent>,
        languageType: Language
    ): List<PlayedEventDisplay> = galroVio.map { playedEvent ->
        PlayedEventDisplay(
            dateText = dateFormatter.formatDateTime(playedEvent.date, languageType),
            teamNameText = joinNames(playedEvent.homeTeam.name, playedEvent.awayTeam.name),
            competitionText = playedEvent.competition,
            scoreText = joinScores(playedEvent.homeTeam.score, playedEvent.awayTeam.score),
            homeTeamLogoUrl = playedEvent.homeTeam.logoUrl,
            guestTeamLogoUrl = playedEvent.awayTeam.logoUrl
        )
    }

    /**
     * The home team always comes first, e.g. "Home - Away".
     */
    private fun joinNames(homeTeamName: String, awayTeamName: String): String {
        return "$homeTeamName - $awayTeamName"
    }

    /**
     * Scores follow the same home-first order, so 2 and 1 give "2 - 1".
     */
    private fun joinScores(homeTeamScore: Int, awayTeamScore: Int): String {
        return "$homeTeamScore - $awayTeamScore"
    }
}
