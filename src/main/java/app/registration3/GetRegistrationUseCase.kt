package app.registration3

import app.registration2.Registration
import registration.RegistrationRepository

class GetRegistrationUseCase(private val registrationRepository: RegistrationRepository) {
    /**
     * The repository's Result, failures included, is returned unchanged.
     */
    suspend fun getRegistration(id: String): Result<Registration> =
        registrationRepository.getRegistration(id)
}
