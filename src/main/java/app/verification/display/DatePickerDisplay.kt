/*
 * Keeps a birth date both as a LocalDate and as text.
 */
package app.verification.display

import java.time.LocalDate

data class DatePickerDisplay(
    val birthDate: LocalDate,
    val birthDateString: String
)
