/*
 * Maps lists of remote fixture and result entities to domain models. Each item goes to
 * FixtureMapper inside runCatching, so a failure costs only that item.
 */
package data.mapper

import com.valraro.ajax.data.fixtures.model.FixtureEntity
import com.valraro.ajax.data.fixtures.model.PlayedEventEntity
import events.Event
import events.PlayedEvent
import javax.inject.Inject
import logging.Logger

class FixtureListMapper @Inject constructor(
  private val fixtureToEventMapper: FixtureMapper
) {

  // Entries that fail to map are logged and skipped.
  fun mapFixtureList(entities: List<FixtureEntity>): List<Event> {
    return entities.mapNotNull { fixture ->
      runCatching {
        fixtureToEventMapper.mapFixture(fixture)
      }.onFailure(Logger::logError).getOrNull()
    }
  }

  /**
   * Results follow the same rule, so the returned list can be shorter than the input and keeps the
   * input order.
   */
  fun mapResultList(entities: List<PlayedEventEntity>): List<PlayedEvent> {
    return entities.mapNotNull { playedEvent ->
      runCatching {
        fixtureToEventMapper.mapPlayedEvent(playedEvent)
      }.onFailure(Logger::logError).getOrNull()
    }
  }

}
