package ajax.teams

import events.Team
import javax.inject.Inject

/**
 * Maps the squad spinner's position to its squad, in the order the squads are declared.
 */
class AjaxTeamsMapper @Inject constructor() {

    fun toTeam(index: Int): Team = Team.entries[index]
}
