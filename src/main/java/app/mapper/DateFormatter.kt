package app.mapper

import app.profile.format.BirthDateFormatter
import app.verification.display.DatePickerDisplay
import java.time.LocalDate

class DateFormatter(private val formatter: BirthDateFormatter) {

    /**
     * Pairs the raw date with the text BirthDateFormatter produces for it.
     */
    fun format(date: LocalDate): DatePickerDisplay {
        val formatted = formatter.formatBirthDate(date)
        return DatePickerDisplay(
            value = date,
            display = formatted
        )
    }
}
