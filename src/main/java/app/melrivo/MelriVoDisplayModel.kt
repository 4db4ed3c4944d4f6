/*
 * Holds ready-to-show texts for one ticket, where stadiumDisplay may be null.
 */
package app.melrivo

import ticketinfo.ResellTicketInfo

data class MelriVoDisplayModel(
    val ticketId: String,
    val title: String,
    val subtitle: String,
    val matchStartTime: String,
    val stadiumDisplay: ResellTicketInfo?
)
