/*
 * Clears local user state in a fixed order: the stored token first, then the injected LoadSession
 * invocation, then the profile data.
 */
package app.session

import auth.TokenProvider
import profile.repository.ProfileRepository
import app.usecase.LoadSession
import javax.inject.Inject

class LogoutUser @Inject constructor(
    private val awsTokenRepository: TokenProvider,
    private val profileRepository: ProfileRepository,
    private val logoutUserInNotificare: LoadSession,
) {

    /**
     * A step that throws stops the steps after it.
     */
    suspend fun execute() {
        awsTokenRepository.clearToken()
        logoutUserInNotificare()
        profileRepository.clearProfileData()
    }
}
