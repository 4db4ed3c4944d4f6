package app.betting2

import config.ClubConfig
import javax.inject.Inject
import events.Team

/**
 * Maps [Team] to the corresponding betting value in the given [ClubConfig]
 */
class TeamNameResolver @Inject constructor() {
    /**
     * The when has no else branch, so a new Team value won't compile here until it is mapped.
     */
    fun resolveTeamName(team: events.Team, config: ClubConfig): String? {
        return when (team) {
            events.Team.AJAX_1 -> config.betting.clubParticipantId
            events.Team.AJAX_WOMEN -> config.betting.clubVrouwenParticipantId
            events.Team.AJAX_YOUTH -> config.betting.jongClubParticipantId
        }
    }
}
