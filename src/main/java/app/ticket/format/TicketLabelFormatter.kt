/*
 * Builds a ticket label from a start date, an optional label and a localized suffix.
 */
package app.ticket.format

import datetime.DateFormatter
import app.source.LanguageUseCase
import java.time.LocalDate
import java.util.Locale

class TicketLabelFormatter(
    private val dateFormatter: DateFormatter,
    private val getStringForKey: LanguageUseCase
) {
    fun formatTicketLabel(startDate: LocalDate, label: String?): String {
        // English puts the month first, so day 5 of month 3 gives 03.05.yyyy, versus 05.03.yyyy.
        val dateStr =
            if (dateFormatter.locale == Locale.ENGLISH) "MM.dd.yyyy" else "dd.MM.yyyy"
        // A null label leaves its slot empty, so two spaces follow the colon.
        return String.format(
            "%s : %s %s",
            dateFormatter.format(startDate, dateStr),
            label ?: "",
            getStringForKey.getString("ticket_hospitality_colon_hospitality_ticket")
        )
    }
}
