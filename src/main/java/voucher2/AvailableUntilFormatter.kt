/*
 * Builds a localized "available until" label for a voucher end date, with a month-first pattern
 * for English and a day-first pattern otherwise.
 */
package voucher2

import datetime.DateFormatter
import app.source.LanguageUseCase
import javax.inject.Inject
import java.time.ZonedDateTime
import java.util.Locale

class AvailableUntilFormatter @Inject constructor(
    private val getStringForKey: LanguageUseCase,
    private val dateFormatter: DateFormatter
) {
    fun format(endDate: ZonedDateTime): String {
        // Only an exact Locale.ENGLISH match is month-first, so region variants such as en_US get
        // the day-first pattern.
        val pattern = if (dateFormatter.locale == Locale.ENGLISH) "MMMM dd, yyyy"
        else "dd MMMM yyyy"

        return "${getStringForKey.getString("voucher_available_until")} ${
            dateFormatter.format(
                endDate,
                pattern
            )
        }"
    }
}
