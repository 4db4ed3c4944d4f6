/*
 * Carries the editable account profile fields, from name and gender to address, birth date and
 * betting-ads consent, each nullable so any of them may be absent.
 */
package app.forms

import gender.Gender2
import java.time.LocalDate

data class AccountForm(
    val firstName: String?,
    val lastName: String?,
    val gender: Gender2?,
    val phoneNumber: String?,
    val postalCode: String?,
    val houseNumber: String?,
    val houseNumberAddition: String?,
    val street: String?,
    val city: String?,
    val countryKey: String?,
    val birthDate: LocalDate?,
    val bettingAdsEnabled: Boolean?
)
