package app.galrovio

import app.played.PlayedDisplay
import events.PlayedEvent
import events.Team
import language.Language

internal class GalroVioMapper(
    private val playedEventDisplayMapper: PlayedEventDisplayMapper
) {
    /**
     * Events keep their order, and an empty list yields an empty eventList. The team is passed
     * through unchanged as the selected team.
     */
    fun mapGalroVio(
        galroVio: List<PlayedEvent>,
        team: Team,
        languageType: Language
    ): PlayedDisplay {
        return PlayedDisplay(
            eventList = playedEventDisplayMapper.mapToDisplayModels(
                galroVio = galroVio,
                languageType = languageType
            ),
            selectedTeam = team
        )
    }
}
