/*
 * Assembles a Registration from loose, nullable form values and reports failure through a Result
 * instead of throwing.
 */
package app.mapper

import javax.inject.Inject

import app.registration2.Registration
import app.util.orThrow
import app.verification.display.AddressDisplay
import gender.Gender2
import java.time.LocalDate

class RequestFactory @Inject constructor() {

    fun build(
        firstName: String?,
        lastName: String?,
        email: String?,
        password: String?,
        birthDate: LocalDate?,
        gender: Gender2?,
        address: AddressDisplay?,
        optInMarketing: Boolean?,
        optInNewsletter: Boolean?,
        phoneNumber: String?
    ): Result<Registration> {
        // runCatching turns any exception raised while building, such as one from orThrow on a
        // required field, into Result.failure, so callers must check the result.
        return runCatching {
            // Names, email, password, birth date and gender are required; every address part stays
            // nullable, a missing address leaves them all null, and unset opt-ins default to
            // false.
            Registration(
                firstName = firstName.orThrow(),
                lastName = lastName.orThrow(),
                email = email.orThrow(),
                password = password.orThrow(),
                birthDate = birthDate.orThrow(),
                gender = gender.orThrow(),
                city = address?.city,
                line = address?.line,
                houseNumber = address?.houseNumber,
                houseNumberAddition = address?.houseNumberAddition,
                postalCode = address?.postalCode,
                countryName = address?.countryId,
                optInMarketing = optInMarketing ?: false,
                optInEredivisie = optInNewsletter ?: false,
                // A bare mobile prefix means no phone number was entered.
                phoneNumber = if (phoneNumber == "+316") null else phoneNumber
            )
        }
    }
}
