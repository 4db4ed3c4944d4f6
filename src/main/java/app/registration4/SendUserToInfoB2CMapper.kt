package app.registration4

import app.profile.mapper2.GenderMapper
import app.registration2.Registration
import com.valraro.ajax.data.registration.model.CreateUserResponseEntity
import com.valraro.ajax.data.registration.model.SendUserToInfoB2CRequestEntity
import dateformat.BirthDateFormatter
import precondition.requireValue

class SendUserToInfoB2CMapper(private val birthDateFormatter: BirthDateFormatter,
                              private val genderMapper: GenderMapper) {
    fun toInfoB2CRequest(
        registration: Registration,
        createUserResponseEntity: CreateUserResponseEntity
    ): Result<SendUserToInfoB2CRequestEntity> {
        // Anything thrown while building the request, e.g. by the formatter, gender mapper or
        // requireValue, is returned as a failed Result instead of propagating.
        return try {
            // The country name is sent as countryCallingCode. A null country or phone number
            // becomes an empty string.
            val usCountryName = registration.countryName ?: ""
            val line = registration.line
            val phoneNumber = registration.phoneNumber?: ""
            // The email fills both emailAddress and alternativeEmail. Opt-in flags are sent as the
            // text "true" or "false".
            Result.success(
                SendUserToInfoB2CRequestEntity(
                firstName = registration.firstName,
                lastName = registration.lastName,
                emailAddress = registration.email,
                alternativeEmail = registration.email,
                houseNumber = registration.houseNumber,
                addition = registration.houseNumberAddition,
                postalCode = registration.postalCode,
                place = registration.city,
                birthDate = birthDateFormatter.formatBirthDate(registration.birthDate),
                gender = genderMapper.toRemoteValue(registration.gender),
                countryCallingCode = usCountryName,
                mobileNumber = line,
                phoneNumber = phoneNumber,
                optInMarketing = registration.isOptInMarketing.toString(),
                optInEredivisie = registration.isOptInEredivisie.toString(),
                userObjectId = requireValue(createUserResponseEntity.id)
            ))
        } catch (throwable: Throwable) {
            Result.failure(throwable)
        }
    }
}
