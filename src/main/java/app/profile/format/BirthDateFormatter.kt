/*
 * Formats a birth date month-first when the formatter's locale equals Locale.ENGLISH and day-first
 * otherwise; for example, 2001-03-04 becomes 03/04/2001 or 04/03/2001.
 */
package app.profile.format

import javax.inject.Inject
import datetime.DateFormatter
import java.time.LocalDate
import java.util.Locale

class BirthDateFormatter @Inject constructor(
    private val dateFormatter: DateFormatter
) {
    fun formatBirthDate(birthDate: LocalDate) =
        dateFormatter.format(
            temporalAccessor = birthDate,
            pattern = if (dateFormatter.locale == Locale.ENGLISH)
                "MM/dd/yyyy"
            else "dd/MM/yyyy"
        )
}
