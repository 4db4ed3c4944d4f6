/*
 * Generates a six-digit verification code, sends it to the repository with the email and the
 * current AmsterdamClock time, and returns the code on success or the repository's error
 * otherwise.
 */
package app.registration3

import datetime.AmsterdamClock
import datetime.DateFormatter
import registration.RegistrationRepository
import java.security.SecureRandom
import javax.inject.Inject

class CreateRegistrationUseCase @Inject constructor(
    private val registrationRepository: RegistrationRepository,
    private val currentTimeProvider: AmsterdamClock,
    private val dateFormatter: DateFormatter,
) {
    suspend fun createRegistration(email: String): Result<String> =
        String.format("%06d", SecureRandom().nextInt(999999)).run {
            registrationRepository.sendVerificationCode(
                email = email,
                time = dateFormatter.format(currentTimeProvider.now, "yyyy-MM-dd HH:mm:ss"),
                code = this
            )
                .fold(onSuccess = { Result.success(this) }, onFailure = { Result.failure(it) })
        }
}
