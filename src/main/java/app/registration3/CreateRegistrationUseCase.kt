package app.registration3

import datetime.AmsterdamClock
import datetime.DateFormatter
import registration.RegistrationRepository
import java.security.SecureRandom

class CreateRegistrationUseCase(
    private val registrationRepository: RegistrationRepository,
    private val currentTimeProvider: AmsterdamClock,
    private val dateFormatter: DateFormatter,
) {
    suspend fun createRegistration(phoneNumber: String): Result<String> =
        String.format("%06d", SecureRandom().nextInt(999999)).run {
            registrationRepository.createRegistration(
                phoneNumber = phoneNumber,
                timeStamp = dateFormatter.format(currentTimeProvider.getNow(), "yyyy-MM-dd HH:mm:ss"),
                token = this
            )
                .fold(onSuccess = { Result.success(this) }, onFailure = { Result.failure(it) })
        }
}
