package app.mapper

import app.registration2.Registration
import app.util.orThrow
import app.verification.display.AddressDisplay
import user.Gender2
import java.time.LocalDate

class RequestFactory {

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
        // Any exception thrown while building, such as from orThrow on a missing required field,
        // comes back as a failed Result instead of propagating.
        return runCatching {
            // Address fields and phone number may stay null; unset opt-ins default to false.
            Registration(
                firstname = firstName.orThrow(),
                lastname = lastName.orThrow(),
                email = email.orThrow(),
                password = password.orThrow(),
                birthdate = birthDate.orThrow(),
                gender = gender.orThrow(),
                city = address?.city,
                street = address?.line,
                street_number = address?.houseNumber,
                street_addition = address?.houseNumberAddition,
                zip = address?.postalCode,
                country_id = address?.countryId,
                optin_marketing = optInMarketing ?: false,
                newsletter = optInNewsletter ?: false,
                // A bare mobile prefix means no phone number was entered.
                cellphone = if (phoneNumber == "+316") null else phoneNumber
            )
        }
    }
}
