/*
 * Turns each played event into a display row with the date formatted for the language, the team
 * names and scores joined home first, and the logo URLs passed through unchanged.
 */
package app.galrovio

import app.fixtures.UpcomingDateFormatter
import app.played.PlayedEventDisplay
import events.PlayedEvent
import javax.inject.Inject
import language.Language

class PlayedEventDisplayMapper @Inject constructor(
    private val dateFormatter: UpcomingDateFormatter
) {
    /**
     * Gives one row per event in input order, so an empty list gives an empty list.
     */
    fun mapToDisplayModels(
        galroVio: List<PlayedEvent>,
        languageType: Language
    ): List<PlayedEventDisplay> = galroVio.map { playedEvent ->
        PlayedEventDisplay(
            date = dateFormatter.formatDateTime(playedEvent.date, languageType),
            name = joinNames(playedEvent.homeTeam.teamName, playedEvent.awayTeam.teamName),
            competition = playedEvent.competition,
            score = joinScores(playedEvent.homeTeam.score, playedEvent.awayTeam.score),
            homeTeamLogoUrl = playedEvent.homeTeam.teamLogoImageUrl,
            awayTeamLogoUrl = playedEvent.awayTeam.teamLogoImageUrl
        )
    }

    /**
     * Home name comes first, with a space-hyphen-space between the two names.
     */
    private fun joinNames(homeTeamName: String, awayTeamName: String): String {
        return "$homeTeamName - $awayTeamName"
    }

    /**
     * Home scores of 2 and away scores of 1 become "2 - 1", always home before away.
     */
    private fun joinScores(homeTeamScore: Int, awayTeamScore: Int): String {
        return "$homeTeamScore - $awayTeamScore"
    }
}
