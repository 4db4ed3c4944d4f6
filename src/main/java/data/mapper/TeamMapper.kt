/*
 * Converts a TeamEntity to Team2, requiring name and score (the score through toInt()) and passing
 * the logo unchanged.
 */
package data.mapper

import app.util3.checkNotNull
import com.valraro.ajax.data.fixtures.model.TeamEntity
import events.Team2
import javax.inject.Inject

class TeamMapper @Inject constructor() {

  fun mapTeam(entity: TeamEntity): Team2 {
    return Team2(
      teamName = checkNotNull(entity.Name),
      teamLogoImageUrl = entity.Logo,
      score = checkNotNull(entity.Score).toInt()
    )
  }

}
