/*
 * Pairs a birth date input field display with a LocalDate birth date value.
 */
package app.account

import app.ui.field.FieldDisplay
import java.time.LocalDate

data class BirthdayDisplay(
    val birthDateInput: FieldDisplay.InputFieldDisplay,
    val birthDate: LocalDate
)
