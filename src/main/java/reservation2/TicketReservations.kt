/*
 * Keeps reserved ticket identifiers as one string set in a Preferences DataStore. Reserving and
 * syncing each read the whole set, change a copy and write it back in a separate step.
 */
package reservation2

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringSetPreferencesKey
import datastore.getValueOrDefault as readStringSet
import datastore.setValue as writeStringSet

class TicketReservations(private val dataStore: DataStore<Preferences>) {
    suspend fun syncReservedTickets(tickets: List<String>) {
        // Remove any tickets from the reserved tickets that are not in the list
        val reservedTickets = getReservedTickets().toMutableSet()
        // This keeps only the common entries, so stored {A,B} with list [B,C] leaves {B}, and an
        // empty list clears every reservation.
        reservedTickets.retainAll(tickets.toSet())

        dataStore.writeStringSet(DataStoreKeys.reservedTicketsKey, reservedTickets)
    }

    suspend fun getReservedTickets(): List<String> {
        return dataStore.readStringSet(DataStoreKeys.reservedTicketsKey, emptySet()).toList()
    }

    suspend fun reserveTickets(tickets: List<String>) {
        val reservedTickets = getReservedTickets().toMutableSet()
        // Because this is a set, duplicates collapse, so stored {A} plus [A,B] gives {A,B}.
        reservedTickets.addAll(tickets)

        dataStore.writeStringSet(DataStoreKeys.reservedTicketsKey, reservedTickets)
    }

    private companion object

    private object DataStoreKeys {
        val reservedTicketsKey = stringSetPreferencesKey("reserved_tickets")
    }
}
