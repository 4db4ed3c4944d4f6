/*
 * Refreshing only clears the stored token held by the TokenProvider; it fetches nothing new.
 */
package app.auth.token

import auth.TokenProvider
import javax.inject.Inject

class AwsTokenRefresher @Inject constructor(
    private val awsTokenRepository: TokenProvider,
) {
    fun refreshToken() {
        awsTokenRepository.clearToken()
    }
}
