package data.mapper

import app.util3.checkNotNull
import com.valraro.ajax.data.fixtures.model.TeamEntity
import events.Team

class TeamMapper {

  /**
   * Throws if name or score is null; logo is copied unchecked.
   */
  fun mapTeam(entity: TeamEntity): Team {
    return Team(
      name = checkNotNull(entity.name),
      logo = entity.logo,
      score = checkNotNull(entity.score).toInt()
    )
  }

}
