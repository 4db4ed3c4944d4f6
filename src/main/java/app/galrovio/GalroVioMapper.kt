/*
 * Wraps a list of played events, turned into display rows by PlayedEventDisplayMapper, together
 * with the team into one PlayedDisplay.
 */
package app.galrovio

import app.played.PlayedDisplay
import events.PlayedEvent
import events.Team
import javax.inject.Inject
import language.Language

class GalroVioMapper @Inject constructor(
    private val playedEventDisplayMapper: PlayedEventDisplayMapper
) {
    /**
     * Events keep their order and count; languageType is used only for the dates formatted
     * downstream.
     */
    fun mapGalroVio(
        galroVio: List<PlayedEvent>,
        team: Team,
        languageType: Language
    ): PlayedDisplay {
        return PlayedDisplay(
            events = playedEventDisplayMapper.mapToDisplayModels(
                galroVio = galroVio,
                languageType = languageType
            ),
            team = team
        )
    }
}
