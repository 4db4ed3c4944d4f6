/*
 * Converts between the domain Event and three database entity types (main, women and youth), in
 * both directions. All six methods copy the same seven fields one to one, with the entity's
 * remoteId matching the Event's id. Only the date is transformed, through the injected
 * DateTimeMapper: parseZonedDateTime when reading entities and formatZonedDateTime when writing
 * them. The stored date text therefore has whatever format that mapper defines, and the read and
 * write paths must stay paired for a date to survive a round trip.
 */
package data.mapper

import com.valraro.ajax.data.fixtures.model.DBAjaxEventEntity
import com.valraro.ajax.data.fixtures.model.DBAjaxWomenEventEntity
import com.valraro.ajax.data.fixtures.model.DBAjaxYouthEventEntity
import events.Event
import javax.inject.Inject
import ticket.mapper.DateTimeMapper

class EventEntityMapper @Inject constructor(
  private val dbDateTimeMapper: DateTimeMapper,
) {

  /**
   * Maps element by element, so order and size are kept and an empty list gives an empty list.
   * Nothing is caught per item, so an exception from parseZonedDateTime ends the whole call.
   */
  fun mapAjaxEvents(dbAjaxEvents: List<DBAjaxEventEntity>): List<Event> {
    return dbAjaxEvents.map { dbAjaxEvent ->
      Event(
        id = dbAjaxEvent.remoteId,
        competition = dbAjaxEvent.competition,
        homeTeam = dbAjaxEvent.homeTeam,
        awayTeam = dbAjaxEvent.awayTeam,
        date = dbDateTimeMapper.parseZonedDateTime(dbAjaxEvent.date),
        startDate = dbAjaxEvent.startDate,
        startTime = dbAjaxEvent.startTime
      )
    }
  }

  /**
   * Same field mapping as mapAjaxEvents, applied to DBAjaxWomenEventEntity.
   */
  fun mapAjaxWomenEvents(dbAjaxWomenEvents: List<DBAjaxWomenEventEntity>): List<Event> {
    return dbAjaxWomenEvents.map { dbAjaxWomanEvent ->
      Event(
        id = dbAjaxWomanEvent.remoteId,
        competition = dbAjaxWomanEvent.competition,
        homeTeam = dbAjaxWomanEvent.homeTeam,
        awayTeam = dbAjaxWomanEvent.awayTeam,
        date = dbDateTimeMapper.parseZonedDateTime(dbAjaxWomanEvent.date),
        startDate = dbAjaxWomanEvent.startDate,
        startTime = dbAjaxWomanEvent.startTime
      )
    }
  }

  /**
   * Same field mapping as mapAjaxEvents, applied to DBAjaxYouthEventEntity.
   */
  fun mapAjaxYouthEvents(dbAjaxYouthEvents: List<DBAjaxYouthEventEntity>): List<Event> {
    return dbAjaxYouthEvents.map { dbAjaxYouthEvent ->
      Event(
        id = dbAjaxYouthEvent.remoteId,
        competition = dbAjaxYouthEvent.competition,
        homeTeam = dbAjaxYouthEvent.homeTeam,
        awayTeam = dbAjaxYouthEvent.awayTeam,
        date = dbDateTimeMapper.parseZonedDateTime(dbAjaxYouthEvent.date),
        startDate = dbAjaxYouthEvent.startDate,
        startTime = dbAjaxYouthEvent.startTime
      )
    }
  }

  /**
   * Inverse of mapAjaxEvents: Event.id becomes remoteId, and formatZonedDateTime turns the date
   * back into text.
   */
  fun mapToDB(events: List<Event>): List<DBAjaxEventEntity> {
    return events.map { event2 ->
      DBAjaxEventEntity(
        remoteId = event2.id,
        competition = event2.competition,
        homeTeam = event2.homeTeam,
        awayTeam = event2.awayTeam,
        date = dbDateTimeMapper.formatZonedDateTime(event2.date),
        startDate = event2.startDate,
        startTime = event2.startTime
      )
    }
  }

  /**
   * Writes the same seven fields as mapToDB, only into the women entity type.
   */
  fun mapAjaxWomenEventsToDB(events: List<Event>): List<DBAjaxWomenEventEntity> {
    return events.map { event2 ->
      DBAjaxWomenEventEntity(
        remoteId = event2.id,
        competition = event2.competition,
        homeTeam = event2.homeTeam,
        awayTeam = event2.awayTeam,
        date = dbDateTimeMapper.formatZonedDateTime(event2.date),
        startDate = event2.startDate,
        startTime = event2.startTime
      )
    }
  }

  /**
   * Same as mapToDB for the youth entity type; a change to one field list has to be mirrored in
   * all six methods.
   */
  fun mapAjaxYouthEventsToDB(events: List<Event>): List<DBAjaxYouthEventEntity> {
    return events.map { event2 ->
      DBAjaxYouthEventEntity(
        remoteId = event2.id,
        competition = event2.competition,
        homeTeam = event2.homeTeam,
        awayTeam = event2.awayTeam,
        date = dbDateTimeMapper.formatZonedDateTime(event2.date),
        startDate = event2.startDate,
        startTime = event2.startTime
      )
    }
  }

}
