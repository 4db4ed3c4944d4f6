/*
 * Builds Event and PlayedEvent from fetched entities, passing required fields through checkNotNull
 * and delegating teams to TeamMapper and dates to DateParser. Any exception raised here is logged
 * by FixtureListMapper, which then drops that entity.
 */
package data.mapper

import app.date.DateParser
import app.util3.checkNotNull
import com.valraro.ajax.data.fixtures.model.FixtureEntity
import com.valraro.ajax.data.fixtures.model.PlayedEventEntity
import events.Event
import events.PlayedEvent
import javax.inject.Inject

class FixtureMapper @Inject constructor(
  private val teamMapper: TeamMapper,
  private val dateParser: DateParser
) {

  /**
   * The id goes through toInt() and back to text, so the Event id is plain integer digits.
   * Competition, matchDate and startTime are copied unchecked.
   */
  fun mapFixture(entity: FixtureEntity): Event {
    return Event(
      id = checkNotNull(entity.id).toInt().toString(),
      competition = entity.competition,
      homeTeam = teamMapper.mapTeam(checkNotNull(entity.homeTeam)),
      awayTeam = teamMapper.mapTeam(checkNotNull(entity.awayTeam)),
      date = dateParser.parseZonedDateTime(checkNotNull(entity.date)),
      startDate = entity.matchDate,
      startTime = entity.startTime
    )
  }

  /**
   * Unlike mapFixture, competition is required here and no id is carried.
   */
  fun mapPlayedEvent(entity: PlayedEventEntity): PlayedEvent {
    return PlayedEvent(
      competition = checkNotNull(entity.Competition),
      date = dateParser.parseZonedDateTime(checkNotNull(entity.Date)),
      homeTeam = teamMapper.mapTeam(checkNotNull(entity.HomeTeam)),
      awayTeam = teamMapper.mapTeam(checkNotNull(entity.AwayTeam)),
    )
  }

}
