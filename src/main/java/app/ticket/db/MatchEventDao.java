/*
 * Data access for stored ticket match events. Each method is a Kotlin suspend function as seen
 * from Java: it takes a Continuation and returns Object.
 */
package app.ticket.db;

import com.valraro.ajax.data.ticket.model.room.DBTicketMatchEventEntity;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface MatchEventDao {

    Object insert(DBTicketMatchEventEntity event, Continuation continuation);

    Object insertAll(List entities, Continuation continuation);

    Object deleteAll(Continuation continuation);

    Object deleteById(String ticketId, Continuation continuation);

    Object deleteMany(List ticketIds, Continuation continuation);

    Object countAll(Continuation continuation);
}
