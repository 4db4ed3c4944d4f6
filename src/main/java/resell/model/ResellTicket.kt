/*
 * Describes one resale ticket with its identifiers, date and time, teams, seat location, sale
 * state and language preference, and compares, hashes and prints it across all twelve fields,
 * including the two private ones.
 */
package resell.model

import java.time.ZonedDateTime
import language.Language

class ResellTicket(
    private val performanceId: String,
    val ticketId: String,
    val date: ZonedDateTime,
    val homeTeamName: String,
    val awayTeamName: String,
    val area: String,
    val section: String,
    val row: String,
    val seat: String,
    val space: String,
    val resellTicketState: ResellTicketState,
    private val languagePreference: Language
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ResellTicket) return false

        if (performanceId != other.performanceId) return false
        if (ticketId != other.ticketId) return false
        // ZonedDateTime equality also compares the zone, so the same instant stored in two
        // different zones makes two tickets unequal.
        if (date != other.date) return false
        if (homeTeamName != other.homeTeamName) return false
        if (awayTeamName != other.awayTeamName) return false
        if (area != other.area) return false
        if (section != other.section) return false
        if (row != other.row) return false
        if (seat != other.seat) return false
        if (space != other.space) return false
        // Relies on the state subclasses' own equals, so an Applicable state and a ForSale state
        // differ even when their text matches.
        if (resellTicketState != other.resellTicketState) return false
        if (languagePreference != other.languagePreference) return false

        return true
    }

    /**
     * Folds each field's hash in with multiplier 31, over the same fields that equals checks, so
     * equal tickets always hash alike.
     */
    override fun hashCode(): Int {
        var result = performanceId.hashCode()
        result = 31 * result + ticketId.hashCode()
        result = 31 * result + date.hashCode()
        result = 31 * result + homeTeamName.hashCode()
        result = 31 * result + awayTeamName.hashCode()
        result = 31 * result + area.hashCode()
        result = 31 * result + section.hashCode()
        result = 31 * result + row.hashCode()
        result = 31 * result + seat.hashCode()
        result = 31 * result + space.hashCode()
        result = 31 * result + resellTicketState.hashCode()
        result = 31 * result + languagePreference.hashCode()
        return result
    }

    /**
     * The text includes the private performanceId and languagePreference, so it shows values that
     * the class does not expose as public properties.
     */
    override fun toString(): String {
        return "ResellTicket(performanceId=$performanceId, ticketId=$ticketId, date=$date, homeTeamName=$homeTeamName, awayTeamName=$awayTeamName, area=$area, section=$section, row=$row, seat=$seat, space=$space, resellTicketState=$resellTicketState, languagePreference=$languagePreference)"
    }
}
