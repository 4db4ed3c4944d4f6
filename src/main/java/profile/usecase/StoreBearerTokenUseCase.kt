/*
 * Gets a bearer token and uses it to register the given account through the profile repository; a
 * token failure stops before registration.
 */
package profile.usecase

import auth3.BearerTokenProvider
import app.registration2.Registration
import profile.repository.ProfileRepository
import javax.inject.Inject

class StoreBearerTokenUseCase @Inject constructor(
    private val repository: ProfileRepository,
    private val getMsalTokenWithBearerPrefix: BearerTokenProvider
) {
    suspend fun storeBearerToken(registration: Registration): Result<Unit> {
        val token = getMsalTokenWithBearerPrefix.getBearerToken().getOrElse {
            return Result.failure(it)
        }
        // map drops the registration payload but keeps any failure.
        return repository.registerAccount(token, registration).map { }
    }
}
