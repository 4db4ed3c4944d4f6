/*
 * Combines a Registration with the create-user response into the request that sends the user's
 * profile to InfoB2C, formatting the birth date and gender through injected helpers. The result is
 * wrapped in a Result. Any exception thrown while building becomes a failure instead of
 * propagating, including one from the formatter, from the gender mapper or from orThrow on the
 * response id.
 */
package app.registration4

import javax.inject.Inject

import app.profile.mapper2.GenderMapper
import app.registration2.Registration
import com.valraro.ajax.data.registration.model.CreateUserResponseEntity
import com.valraro.ajax.data.registration.model.SendUserToInfoB2CRequestEntity
import dateformat.BirthDateFormatter
import app.util.orThrow

class SendUserToInfoB2CMapper @Inject constructor(private val birthDateFormatter: BirthDateFormatter,
                              private val genderMapper: GenderMapper) {
    fun toInfoB2CRequest(
        registration: Registration,
        createUserResponseEntity: CreateUserResponseEntity
    ): Result<SendUserToInfoB2CRequestEntity> {
        return try {
            // A null country name or phone number is sent as an empty string, while line is passed
            // on as it is.
            val usCountryName = registration.countryName ?: ""
            val line = registration.line
            val phoneNumber = registration.phoneNumber?: ""
            Result.success(
                SendUserToInfoB2CRequestEntity(
                givenName = registration.firstName,
                surname = registration.lastName,
                email = registration.email,
                displayName = registration.email,
                extension_huisnummer = registration.houseNumber,
                extension_huisnummertoevoeging = registration.houseNumberAddition,
                extension_postcode = registration.postalCode,
                extension_plaats = registration.city,
                extension_dateOfBirth = birthDateFormatter.formatBirthDate(registration.birthDate),
                extension_geslacht = genderMapper.toGenderCode(registration.gender),
                extension_country = usCountryName,
                extension_straat = line,
                extension_telefoon = phoneNumber,
                extension_optMarketing = registration.optInMarketing.toString(),
                extension_optEredivisie = registration.optInEredivisie.toString(),
                sub = createUserResponseEntity.id.orThrow()
            ))
        } catch (throwable: Throwable) {
            // Returning the failure rather than rethrowing lets callers handle a bad registration
            // or a missing id without their own try/catch.
            Result.failure(throwable)
        }
    }
}
