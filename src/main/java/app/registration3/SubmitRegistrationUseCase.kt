package app.registration3

import app.registration2.Registration
import registration.RegistrationRepository

class SubmitRegistrationUseCase(private val repository: RegistrationRepository) {
    /**
     * The repository's Result, failures included, is returned unchanged.
     */
    suspend fun submitRegistration(registration: Registration): Result<Unit> =
        repository.submitRegistration(registration)
}
