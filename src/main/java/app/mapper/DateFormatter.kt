/*
 * Wraps a LocalDate into a DatePickerDisplay that pairs the raw date with the text
 * BirthDateFormatter produces for it, so the picker holds both forms.
 */
package app.mapper

import javax.inject.Inject

import app.profile.format.BirthDateFormatter
import app.verification.display.DatePickerDisplay
import java.time.LocalDate

class DateFormatter @Inject constructor(private val formatter: BirthDateFormatter) {

    fun format(date: LocalDate): DatePickerDisplay {
        val formatted = formatter.formatBirthDate(date)
        return DatePickerDisplay(
            birthDate = date,
            birthDateString = formatted
        )
    }
}
