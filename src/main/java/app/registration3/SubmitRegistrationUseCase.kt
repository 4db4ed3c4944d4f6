/*
 * Hands a Registration to the repository's createUser and returns its Result as is, with no checks
 * of its own.
 */
package app.registration3

import app.registration2.Registration
import javax.inject.Inject
import registration.RegistrationRepository

class SubmitRegistrationUseCase @Inject constructor(private val repository: RegistrationRepository) {
    suspend fun submitRegistration(registration: Registration): Result<Unit> =
        repository.createUser(registration)
}
