/*
 * Carries the values gathered for a registration. Address fields and the phone number may be null,
 * while every other field, including both opt-in flags, must be given.
 */
package app.registration2

import gender.Gender2
import java.time.LocalDate

data class Registration(
    val firstName: String,
    val lastName: String,
    val email: String,
    val password: String,
    val birthDate: LocalDate,
    val gender: Gender2,
    val city: String?,
    val line: String?,
    val houseNumber: String?,
    val houseNumberAddition: String?,
    val postalCode: String?,
    val countryName: String?,
    val optInMarketing: Boolean,
    val optInEredivisie: Boolean,
    val phoneNumber: String?,
)
