/*
 * Builds the create-user request from a Registration, passing the email and first and last name
 * positionally, then a one-element identity list whose issuer-assigned ID is again the email, then
 * a password profile holding the registration's password.
 */
package app.registration4

import javax.inject.Inject

import app.registration2.Registration
import com.valraro.ajax.data.registration.model.CreateUserRequestEntity
import com.valraro.ajax.data.registration.model.PasswordProfileEntity
import com.valraro.ajax.data.registration.model.RegistrationIdentityEntity

class CreateUserRequestMapper @Inject constructor() {
    fun toCreateUserRequest(registration: Registration): CreateUserRequestEntity {
        return CreateUserRequestEntity(
            registration.email,
            registration.firstName,
            registration.lastName,
            listOf(
                RegistrationIdentityEntity(
                    issuerAssignedId = registration.email
                )
            ),
            PasswordProfileEntity(
                password = registration.password
            ))
    }
}
