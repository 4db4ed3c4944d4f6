/*
 * Reports whether any ticket across the given match events starts exactly on the clock's current
 * day.
 */
package app.ticket3

import app.ticket2.TicketMatchEvent
import datetime.AmsterdamClock
import javax.inject.Inject

class HasTicketsForToday @Inject constructor(private val currentTimeProvider: AmsterdamClock) {

    fun hasTicketsToday(matchEvents: List<TicketMatchEvent>): Boolean {
        val tickets = matchEvents.flatMap { it.ticketsForMatch }
        // Empty input gives false, and an earlier or later start date never matches.
        return if (tickets.isEmpty()) false
        else tickets.any { it.startDate == currentTimeProvider.today }
    }

}
