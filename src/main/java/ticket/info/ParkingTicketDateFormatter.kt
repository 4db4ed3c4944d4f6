package ticket.info

import app.source.LanguageUseCase
import datetime.DateFormatter
import java.time.LocalDate
import java.util.Locale
import javax.inject.Inject

class ParkingTicketDateFormatter @Inject constructor(
    private val dateFormatter: DateFormatter,
    private val getStringForKey: LanguageUseCase,
) {

    fun formatStartDateLabel(startDate: LocalDate): String {
        // Locale equality is exact: only bare English gets month-first, while Locale.UK or Locale.US
        // carry a country and get day-first.
        val pattern: String = if (dateFormatter.locale == Locale.ENGLISH) {
            "MM.dd.yyyy"
        } else {
            "dd.MM.yyyy"
        }
        val formatDate = dateFormatter.format(temporalAccessor = startDate, pattern = pattern)
        return "%s %s".format(
            formatDate,
            getStringForKey.getString("ticket_parking_colon_parking_ticket")
        )
    }
}
