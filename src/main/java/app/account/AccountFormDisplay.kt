/*
 * Carries account form values, each nullable so a partly filled form fits; country is a key
 * string, while gender and betting keep display objects.
 */
package app.account

import app.ui.field.FieldDisplay
import java.time.LocalDate

data class AccountFormDisplay(
    val firstName: String?,
    val lastName: String?,
    val gender: FieldDisplay.DropdownItemDisplay?,
    val phoneNumber: String?,
    val postalCode: String?,
    val houseNumber: String?,
    val houseNumberAddition: String?,
    val street: String?,
    val city: String?,
    val countryKey: String?,
    val birthDate: LocalDate?,
    val bettingEnabled: FieldDisplay.CheckboxItemDisplay?,
)
