/*
 * Passes the id straight to the repository's checkEmailExists and returns its Result unchanged.
 */
package app.registration3

import javax.inject.Inject
import registration.RegistrationRepository

class GetRegistrationUseCase @Inject constructor(private val registrationRepository: RegistrationRepository) {
    suspend fun getRegistration(id: String): Result<Boolean> =
        registrationRepository.checkEmailExists(id)
}
