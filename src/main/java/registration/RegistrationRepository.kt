package registration

import app.registration2.Registration

/** The club's registration API (e-mail check, verification code, user creation); implemented by RegistrationRepositoryImpl. */
interface RegistrationRepository {
    suspend fun checkEmailExists(email: String): Result<Boolean>

    suspend fun sendVerificationCode(email: String, time: String, code: String): Result<Unit>

    suspend fun createUser(registration: Registration): Result<Unit>
}
