/*
 * Formats a birth date by handing it to DateFormatter with the fixed pattern yyyy-MM-dd.
 */
package dateformat

import datetime.DateFormatter
import java.time.LocalDate
import javax.inject.Inject

class BirthDateFormatter @Inject constructor(private val dateFormatter: DateFormatter) {
    fun formatBirthDate(birthDate: LocalDate): String {
        return dateFormatter.format(birthDate, pattern = "yyyy-MM-dd")
    }
}
